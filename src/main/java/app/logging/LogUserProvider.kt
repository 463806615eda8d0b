package app.logging

/** The user identifier under the names the crash-reporting classes use. */
typealias LogUserProvider = logging.LoggerUserIdentifier
/**
 * This is the same type as LogUserProvider; both names refer to one class.
 */
typealias ErrorReporter = logging.LoggerUserIdentifier
