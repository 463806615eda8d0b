package app.download

/** A file download that a [DownloadDialogFragment] starts, follows and can cancel. */
interface Downloadable {
    fun start()
    fun status(): DownloadStatus
    /**
     * The dialog reads this as a percentage, since its progress bar max is 100.
     */
    fun progress(): Int
    fun cancel()
    fun label(): String
    fun displayName(): String
    fun mimeType(): String
    fun localUris(): Array<String>?
}
