package app.logging

import android.content.Context

/** A crash-reporting backend: it is told who the signed-in user is. */
abstract class AbstractFcLogger(val context: Context) {
    /**
     * This is called with the signed-in user, and any LogUser field may be null.
     */
    abstract fun setUser(user: LogUser)
}
