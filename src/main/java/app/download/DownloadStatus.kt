package app.download

/** Where a download stands: not started, running, done or failed. */
enum class DownloadStatus { INIT, RUNNING, FINISHED, FAILED }
