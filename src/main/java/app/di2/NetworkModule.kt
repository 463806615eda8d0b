/*
 * Builds the Retrofit service for the app-config API and the update handler that uses it. One
 * shared Json instance and converter factory decode responses; the OkHttp client caps calls, reads
 * and writes at 60 seconds each, adds the user-agent interceptor, and targets the server config's
 * update base URL. provideConfigService must run before provideConfigRepository, which takes its
 * AppConfigService along with the update, theme and Sentry config stores.
 */
package app.di2

import android.content.Context
import app.identity2.UserAgentInterceptor
import app.sentry2.SentryConfigStore
import app.theme.ThemeConfigStore
import app.update.AppConfigService
import app.update.AppUpdateHandler
import app.update.AppUpdateStore
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import serverconfig.ServerConfigSource

internal object NetworkModule {

    /**
     * Unknown keys in responses are skipped, and coerceInputValues lets a null or unknown enum
     * value for a non-null field that has a default fall back to that default instead of failing.
     */
    private val json = Json {
        this.ignoreUnknownKeys = true
        this.coerceInputValues = true
    }

    private val converterFactory =
        json.asConverterFactory("application/json".toMediaType())

    fun provideConfigService(
        serverConfigProvider: ServerConfigSource,
        userAgentInterceptor: UserAgentInterceptor,
    ): AppConfigService =
        run {
            // With level NONE this interceptor logs nothing.
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            // Application interceptors run in the order added, so logging sees each request before
            // the user-agent interceptor changes it.
            OkHttpClient.Builder()
                .callTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(userAgentInterceptor)
                .build()
        }.let { client ->
            Retrofit.Builder()
                .baseUrl(serverConfigProvider.getServerConfig().appUpdateBaseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build()
                .create(AppConfigService::class.java)
        }

    fun provideConfigRepository(
        context: Context,
        store: AppUpdateStore,
        configService: AppConfigService,
        themeConfigurationStore: ThemeConfigStore,
        sentryConfigStore: SentryConfigStore,
    ) = AppUpdateHandler(
        context = context,
        appUpdateStore = store,
        appConfigService = configService,
        themeConfigurationStore = themeConfigurationStore,
        sentryConfigStore = sentryConfigStore,
    )
}
