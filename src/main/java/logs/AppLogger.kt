package logs

import timber.log.Timber

/** The app's logger; the crash-reporting backend's Timber integration turns errors into reports. */
object AppLogger {
    /**
     * A null throwable logs only the message, still at error level.
     */
    fun error(throwable: Throwable?, message: String) {
        Timber.e(throwable, message)
    }

    fun info(message: String) {
        Timber.i(message)
    }
}
