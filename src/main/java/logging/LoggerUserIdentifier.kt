package logging

import app.logging.AbstractFcLogger
import app.logging.LogUser

/** Tells the crash-reporting backend who the signed-in user is, again on each refresh(). */
abstract class LoggerUserIdentifier(private val fcLogger: AbstractFcLogger) {
    abstract fun logUser(): LogUser

    /**
     * Reads logUser() on each call, so call this again whenever the user changes.
     */
    fun refresh() {
        fcLogger.setUser(logUser())
    }
}
