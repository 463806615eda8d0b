package app.menu

/**
 * Callback interface for menu navigation events
 */
interface LinkListener {
    /**
     * Opens a link with the specified title and URL
     * @param title The display title for the link
     * @param startUrl The URL to open
     */
    fun openLink(title: String, startUrl: String)
}
