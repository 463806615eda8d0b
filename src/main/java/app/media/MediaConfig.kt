package app.media

import J4.h_2
import J4.i_2

/**
 * Holds process-wide headers that are attached to media requests.
 */
object MediaConfig {

    /**
     * Reads headers lazily, so entries added to the map later still reach requests created
     * earlier.
     */
    private var headersProvider: i_2 = i_2 { headers }

    private val headerMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns a request for [url] that carries the header map.
     */
    fun createRequest(url: String): h_2 {
        return h_2(url, headersProvider)
    }

    /**
     * Exposes the mutable backing map as read-only; callers cannot add entries through it.
     */
    val headers: Map<String, String>
        /**
         * Returns the header map.
         */
        get() = headerMap

}
