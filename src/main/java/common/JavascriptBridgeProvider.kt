package common

// Implemented by a host activity that gives the in-app browser a JavaScript interface and extra request headers.
interface JavascriptBridgeProvider {
    /**
     * The page sees this object under javascriptInterfaceName.
     */
    val javascriptInterface: Any
    val javascriptInterfaceName: String
    val requestHeaders: Map<String, String>
}
