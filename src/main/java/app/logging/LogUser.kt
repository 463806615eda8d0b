package app.logging

/** The user that crash reports are filed under. */
data class LogUser(val id: String?, val username: String?, val email: String?)
