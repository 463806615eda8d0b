/*
 * Holds the Sentry connection and level settings, passing minEventLevel up to the LoggerOptions
 * base.
 */
package app.sentry

import app.logging.LogLevel
import app.logging.LoggerOptions

class SentryOptions(
    val dsn: String,
    val environment: String,
    private val server: String,
    val minEventLevel: LogLevel,
    val minBreadcrumbLevel: LogLevel,
    val enableTimberIntegration: Boolean,
) : LoggerOptions(minEventLevel)
