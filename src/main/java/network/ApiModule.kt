/*
 * Builds the Retrofit instances and service interfaces for the network layer, all sharing one JSON
 * converter that ignores unknown keys and parses leniently. Two builders take a caller-supplied
 * OkHttpClient and read either the publisher or the fass base URL from the server config; the
 * other factories turn a given Retrofit into a service interface. The identity builder instead
 * assembles its own OkHttpClient with session, identity and user-agent interceptors and returns
 * the media library interface from it.
 */
package network

import app.fass.FassStrategiesApi
import app.identity2.IdentityHeaderInterceptor
import app.identity2.UserAgentInterceptor
import app.template.ContentTemplateApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import mediaupload.MediaLibraryApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import publication.PublicationService
import retrofit2.Retrofit
import serverconfig.ServerConfigSource
import session.SessionManager

object ApiModule {
    /**
     * Unknown keys are skipped so extra server fields don't fail decoding; lenient mode accepts
     * relaxed JSON such as unquoted strings.
     */
    private fun configureJson(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.isLenient = true
    }

    private val jsonConfig: Json = Json {
        configureJson(this)
    }
    /**
     * Created once and reused by every Retrofit built here, so all of them decode with the same
     * rules.
     */
    private val converterFactory = jsonConfig.asConverterFactory("application/json".toMediaType())


    /**
     * Which Retrofit is passed in decides the base URL and whether the call adapter applies.
     */
    fun createSessionApi(retrofit: Retrofit): FassStrategiesApi {
        return retrofit.create(FassStrategiesApi::class.java)
    }

    fun createProfileApi(retrofit: Retrofit): PublicationService {
        return retrofit.create(PublicationService::class.java)
    }

    /**
     * Points at the publisher URL from the server config read at build time; a later config change needs
     * a new Retrofit.
     */
    fun createRetrofitWithServerUrl(okhttp: OkHttpClient, serverConfigProvider: ServerConfigSource): Retrofit {

        return Retrofit.Builder()
            .baseUrl(serverConfigProvider.getServerConfig().publisherBaseUrl)
            .client(okhttp)
            .addConverterFactory(converterFactory)
            .build()
    }


    fun createAuthApi(
        retrofit: Retrofit
    ): ContentTemplateApi =
        retrofit.create(ContentTemplateApi::class.java)


    /**
     * Uses the fass URL and, unlike the other builders, adds a call adapter factory; interfaces
     * created from this instance may rely on it.
     */
    fun createRetrofit(okhttp: OkHttpClient, serverConfigProvider: ServerConfigSource): Retrofit {

        return Retrofit.Builder()
            .baseUrl(serverConfigProvider.getServerConfig().fassBaseUrl)
            .client(okhttp)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory.create())
            .build()

    }

    fun createIdentityApi(
        identityInterceptor: IdentityHeaderInterceptor,
        authInterceptor: SessionManager,
        userAgentInterceptor: UserAgentInterceptor,
        coreServerConfigProvider: ServerConfigSource
    ): MediaLibraryApi {
        // Interceptors run in the order added: session manager first, then identity header, then
        // user agent.
        val client = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(identityInterceptor)
            .addInterceptor(userAgentInterceptor)
            .build()
        // Base URL is the publisher URL, with a client of its own.
        val identityRetrofit = Retrofit.Builder()
            .baseUrl(coreServerConfigProvider.getServerConfig().publisherBaseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
        return identityRetrofit.create(MediaLibraryApi::class.java)
    }
}
