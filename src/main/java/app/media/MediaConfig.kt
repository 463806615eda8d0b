package app.media

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

/**
 * Holds process-wide headers that are attached to media requests.
 */
object MediaConfig {

    /**
     * Reads headers lazily, so entries added to the map later still reach requests created
     * earlier.
     */
    private var headersProvider: Headers = Headers { headers }

    private val headerMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns a request for [url] that carries the header map.
     */
    fun createRequest(url: String): GlideUrl {
        return GlideUrl(url, headersProvider)
    }

    /**
     * The backing map itself, so the app can set headers (the bearer token, the identity) on it.
     */
    val headers: MutableMap<String, String>
        /**
         * Returns the header map.
         */
        get() = headerMap

}
