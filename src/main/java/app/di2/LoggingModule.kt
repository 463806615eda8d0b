/*
 * Wires the logging stack: options built from stored Sentry config and the server environment feed
 * the Sentry-backed logger, and that logger plus the owner repository make up the error reporter.
 * provideSentryOptions must run before provideLogger, and provideLogger before
 * provideErrorReporter, since each consumes the previous result.
 */
package app.di2

import android.content.Context
import app.identity2.OwnerRepository
import app.logging.AbstractFcLogger
import app.logging.ErrorReporter
import app.logging.LogLevel
import app.sentry.SentryFcLogger
import app.sentry.SentryOptions
import app.sentry2.SentryConfigStore
import app.sentry2.SentryUserProvider
import serverconfig.Environment
import serverconfig.ServerConfigSource

internal object LoggingModule {

    fun provideLogger(app: Context, loggingOptions: SentryOptions): AbstractFcLogger = SentryFcLogger(app, loggingOptions)

    fun provideErrorReporter(
        userAndIdentityStore: OwnerRepository,
        logger: AbstractFcLogger,
    ): ErrorReporter {
        return SentryUserProvider(userAndIdentityStore, logger)
    }

    fun provideSentryOptions(
        sentryConfigStore: SentryConfigStore,
        coreServerConfigProvider: ServerConfigSource,
    ): SentryOptions {
        val environmentLabel = when (coreServerConfigProvider.getEnvironment()) {
            Environment.STAGING -> "staging"
            // FOLLOW_BUILD_TYPE is reported under the same label as PRODUCTION, so only STAGING
            // gets its own environment name.
            Environment.PRODUCTION, Environment.FOLLOW_BUILD_TYPE -> "prod"
        }
        // A missing DSN becomes an empty string, and trimEnd drops every trailing slash from the
        // update base URL, so "x//" becomes "x"; events are sent from Error up, breadcrumbs from
        // Info up.
        return SentryOptions(
            dsn = sentryConfigStore.getSentryDsn().orEmpty(),
            environment = environmentLabel,
            server = coreServerConfigProvider.getServerConfig().appUpdateBaseUrl.trimEnd('/'),
            minEventLevel = LogLevel.Error,
            minBreadcrumbLevel = LogLevel.Info,
            enableTimberIntegration = true,
        )
    }
}
