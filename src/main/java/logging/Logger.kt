package logging

import timber.log.Timber

/** The app's debug logger, called as Logger.d/log/logException/tag(...).log; hands on to Timber. */
object Logger {
    /**
     * Timber applies a tag to the next call only, so each log call sets it again.
     */
    class Tagged(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)
    }

    fun tag(tag: String) = Tagged(tag)

    fun log(message: String) = Timber.d(message)

    /**
     * This logs at debug level even though it takes a throwable; use logException for errors.
     */
    fun d(throwable: Throwable, message: String) = Timber.d(throwable, message)

    fun logException(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
