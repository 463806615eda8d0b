/*
 * Translates the app's log levels into Sentry levels for the Timber integration thresholds.
 */
package app.sentry

import app.logging.LogLevel
import io.sentry.SentryLevel

fun toSentryLevel(level: LogLevel) = level.mapLevel()

private fun LogLevel.mapLevel(): SentryLevel =
    when (this) {
      // Sentry has no verbose level, so Verbose and Debug both become DEBUG.
      LogLevel.Verbose -> SentryLevel.DEBUG
      LogLevel.Debug -> SentryLevel.DEBUG
      LogLevel.Info -> SentryLevel.INFO
      LogLevel.Warning -> SentryLevel.WARNING
      LogLevel.Error -> SentryLevel.ERROR
      LogLevel.Assert -> SentryLevel.FATAL
    }
