/*
 * Sends JSON requests through a lazily created Volley queue, attaching bearer-token,
 * user-identity, JSON content-type and cookie headers. sendAuthenticatedJsonRequest picks the
 * identity, builds a JsonObjectRequest whose getHeaders assembles the headers when Volley asks for
 * them, sets a retry policy and hands the request to enqueue. Network errors pass through logError
 * before they reach the caller's error listener.
 */
package com.sylaria.mobile.core

import android.content.Context
import auth.AuthTokenStorage
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import app.identity2.OwnerRepository
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

open class CloudRequestClient(val context: Context, private val userAndIdentityStore: OwnerRepository? = null) : CoroutineScope {

    companion object


    /**
     * Read once at construction and not refreshed here; with no stored token the header becomes
     * "Bearer null".
     */
    private var authToken: String? = AuthTokenStorage(context).readToken()
    /**
     * A 100 000 ms timeout with zero retries and a backoff multiplier of 1, so a slow call fails
     * once after 100 s rather than being resent.
     */
    private var retryPolicy: DefaultRetryPolicy = DefaultRetryPolicy(100000, 0, 1.0f)

    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context).apply {
            start()
        }
    }

    private val scope =  Dispatchers.IO + SupervisorJob()

    open var userIdentity: Int = 0

    override val coroutineContext: CoroutineContext
        get() = scope

    /**
     * Errors that carry no HTTP response, such as timeouts, log nothing.
     */
    private fun logError(error: VolleyError?) {
        error?.networkResponse?.let { networkResponse ->
            Timber.tag("FaceliftCloudClient").e("Response code: ${networkResponse.statusCode}")
            Timber.tag("FaceliftCloudClient").e(String(networkResponse.data))
        }
    }

    private fun addCookieHeader(headers: MutableMap<String, String>) {
        headers["Cookie"] = "ubxrebrush="
    }


    fun sendAuthenticatedJsonRequest(
        method: Int,
        url: String,
        payload: JSONObject?,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?,
        customIdentity: Int? = null,
        alternativeRetryPolicy: RetryPolicy? = null
    ) {
        // Resolved when the request is built. The repository's current filter wins over
        // userIdentity, and userIdentity's default of 0 sends no identity header.
        val storedIdentity = userAndIdentityStore?.currentFilter?.id ?: userIdentity
        val request = object : JsonObjectRequest(
            method,
            url,
            payload,
            listener, errorListener
        ) {

            override fun parseNetworkError(volleyError: VolleyError): VolleyError {
                logError(volleyError)
                return super.parseNetworkError(volleyError)
            }

            override fun getHeaders() = mutableMapOf<String, String>().apply {
                this["Authorization"] = "Bearer $authToken"

                // An explicit customIdentity is sent even when it is 0 or negative; the stored
                // value is sent only when it is positive.
                if (customIdentity != null) {
                    this["x-fcld-user-identity"] = "$customIdentity"
                } else if (storedIdentity > 0) {
                    this["x-fcld-user-identity"] = "$storedIdentity"
                }

                this["Accept"] = "application/json; charset=UTF-8"
                this["Content-Type"] = "application/json; charset=UTF-8"

                addCookieHeader(this)
            }
        }

        request.setRetryPolicy(alternativeRetryPolicy ?: retryPolicy)
        request.setTag(this)
        enqueue(request)
    }

    fun enqueue(request: Request<*>) {
        requestQueue.add(request)
    }
}
