/*
 * Fetches the mobile-enabled custom menu links from the server's GraphQL endpoint as
 * CustomMenuItem objects. fetchCustomMenuItems suspends and sends an authenticated POST through
 * the inherited CloudRequestClient helper. It resumes from whichever Volley callback fires: the
 * success listener parses data.custom_links.data one item at a time, and the error listener gives
 * an empty list. Network and parse failures reach callers as a shorter or empty list, not as an
 * exception.
 */
package com.sylaria.mobile.custommodules

import android.content.Context
import com.sylaria.mobile.core.CloudRequestClient
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.json.Json
import org.json.JSONObject
import serverconfig.ServerConfigStore

class CustomMenuLoader(context: Context): CloudRequestClient(context) {

    companion object

    // A failed request gives no items, as a response that can't be parsed does.
    private class ErrorListener(private val continuation: Continuation<List<CustomMenuItem>>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) = continuation.resume(emptyList())
    }

    suspend fun fetchCustomMenuItems(): List<CustomMenuItem> {
        // suspendCoroutine bridges Volley's callbacks, and each path must resume exactly once,
        // because a second resume throws IllegalStateException.
        return suspendCoroutine { continuation ->

            fun parseMenuItems(response: JSONObject) {
                val menuItems = mutableListOf<CustomMenuItem>()

                try {
                    // A missing level of the data.custom_links.data envelope throws here, before
                    // any item is added, so the result is empty.
                    val data = response.getJSONObject("data").getJSONObject("custom_links").getJSONArray("data")

                    (0 until data.length()).forEach { idx ->
                        val itemJson = data.getString(idx)
                        // getString returns each element's JSON text, which a fresh lenient Json
                        // instance decodes.
                        val item = Json {
                            ignoreUnknownKeys = true
                        }.decodeFromString(CustomMenuItem.serializer(), itemJson)
                        menuItems.add(item)
                    }
                } catch (ex: Exception) {
                    // On a parse error, return whatever was parsed so far.
                }

                // This runs after the try on both success and failure, so each response resumes
                // the coroutine once.
                continuation.resume(menuItems)
            }

            val listener = object : Response.Listener<JSONObject> {
                override fun onResponse(response: JSONObject) {
                    parseMenuItems(response)
                }
            }

            // The raw string keeps \n, \t and \" as literal backslash sequences, which become
            // valid JSON escapes once spliced into the request body; the query asks for at most 10
            // links.
            val query = """\n{\n\tcustom_links(limit: 10, filter: [{name: MOBILE_ENABLED, type: EQUALS, value: \"1\"}]) {\n    data {\n      id,\n      title,\n      target,\n      url,\n      icon,\n      mobile_enabled\n    }\n  }  \n}"""

            sendAuthenticatedJsonRequest(
                1, // POST
                ServerConfigStore(context).getServerConfig().graphqlSettingsUrl,
                JSONObject(
                    """
            {"query":"$query","variables":null,"operationName":null}
        """
                ),
                listener,
                ErrorListener(continuation)
            )
        }
    }
}
