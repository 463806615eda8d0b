/*
 * Each factory object exposes one @JvmStatic provider that forwards its arguments to NetworkModule
 * or LoggingModule and returns the result unchanged. The providers chain by type. The
 * AppConfigService from the first is an input to the update handler. The SentryOptions from the
 * crash-reporting factory feeds the logger factory, whose AbstractFcLogger in turn feeds the
 * ErrorReporter factory. A caller must therefore build them in that order.
 */
package appdi

import android.content.Context
import app.di2.LoggingModule
import app.di2.NetworkModule
import app.identity2.OwnerRepository
import app.identity2.UserAgentInterceptor
import app.logging.AbstractFcLogger
import app.logging.ErrorReporter
import app.sentry.SentryOptions
import app.sentry2.SentryConfigStore
import app.theme.ThemeConfigStore
import app.update.AppConfigService
import app.update.AppUpdateHandler
import app.update.AppUpdateStore
import serverconfig.ServerConfigSource

/** The update and logging parts that the app component asks for, built by the di2 modules. */
object AppConfigServiceModule_ProvideAppConfigServiceFactory {
    @JvmStatic
    fun provideAppConfigService(serverConfig: ServerConfigSource, userAgentInterceptor: UserAgentInterceptor): AppConfigService =
        NetworkModule.provideConfigService(serverConfig, userAgentInterceptor)
}

object AppUpdateHandlerModule_ProvideAppUpdateHandlerFactory {
    /**
     * The handler is whatever NetworkModule.provideConfigRepository returns.
     */
    @JvmStatic
    fun provideAppUpdateHandler(
        context: Context,
        store: AppUpdateStore,
        configService: AppConfigService,
        themeConfigStore: ThemeConfigStore,
        sentryConfigStore: SentryConfigStore,
    ): AppUpdateHandler = NetworkModule.provideConfigRepository(context, store, configService, themeConfigStore, sentryConfigStore)
}

object CrashReportingModule_ProvideCrashReportingOptionsFactory {
    @JvmStatic
    fun provideCrashReportingOptions(sentryConfigStore: SentryConfigStore, serverConfig: ServerConfigSource): SentryOptions =
        LoggingModule.provideSentryOptions(sentryConfigStore, serverConfig)
}

object FcLoggerModule_ProvideFcLoggerFactory {
    @JvmStatic
    fun provideFcLogger(context: Context, options: SentryOptions): AbstractFcLogger = LoggingModule.provideLogger(context, options)
}

object LoggerOptionsModule_ProvideLoggerOptionsFactory {
    @JvmStatic
    fun provideLoggerOptions(ownerRepository: OwnerRepository, fcLogger: AbstractFcLogger): ErrorReporter =
        LoggingModule.provideErrorReporter(ownerRepository, fcLogger)
}
