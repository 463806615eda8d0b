package app.logging

/** The options every logger backend has: the lowest level it reports. */
open class LoggerOptions(val minLevel: LogLevel)
