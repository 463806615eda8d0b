/*
 * Serializable settings for one browser page: title, URL or HTML, post-load script.
 */
package browser

import java.io.Serializable

data class BrowserConfiguration(
    val centralTitle: String = "Web Page",
    val url: String = "",
    val htmlData: String = "",
    val prerenderJavaScript: String? = null
) : Serializable
