package web

import app.R
import common.JavascriptBridgeProvider

// An activity that gives the in-app browser a JavaScript interface (under the platform's name) and request headers:
// the browser reads them as a JavascriptBridgeProvider.
interface WebViewHost : JavascriptBridgeProvider {
    fun createJavascriptInterface(): Any
    val platform: String
    val headers: Map<String, String>

    /**
     * Calls createJavascriptInterface on every read, not once, so each access to
     * javascriptInterface builds the object again.
     */
    override val javascriptInterface: Any get() = createJavascriptInterface()
    override val javascriptInterfaceName: String get() = platform
    override val requestHeaders: Map<String, String> get() = headers
}

// The in-app browser's destination in the main navigation graph.
object WebIds {
    val webViewFragment = R.id.webViewFragment
}
