package network

import Wa.a_2
import Xd.b_2
import Xd.e_2
import Xd.v_2
import app.fass.FassStrategiesApi
import app.identity2.IdentityHeaderInterceptor
import app.identity2.UserAgentInterceptor
import app.template.ContentTemplateApi
import auth.AuthInterceptor
import mediaupload.MediaLibraryApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import profile.ProfileApi
import retrofit2.Retrofit
import serverconfig.ServerConfigSource

object ApiModule {
    private fun configureJson(json: e_2) {
        json.f(true)
        json.g(true)
    }

    private val jsonConfig: b_2 = v_2.b {
        configureJson(this)
    }
    /**
     * One converter, built from the shared JSON settings, is reused by every Retrofit instance
     * here so all APIs parse bodies the same way.
     */
    private val converterFactory = Ma.c_2.a(jsonConfig, "application/json".toMediaType())


    fun createSessionApi(retrofit: Retrofit): FassStrategiesApi {
        return retrofit.create(FassStrategiesApi::class.java)
    }

    fun createProfileApi(retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    /**
     * Points at the API URL from the server config read at build time; a later config change needs
     * a new Retrofit.
     */
    fun createRetrofitWithServerUrl(okhttp: OkHttpClient, serverConfigProvider: ServerConfigSource): Retrofit {

        return Retrofit.Builder()
            .baseUrl(serverConfigProvider.getServerConfig().getApiUrl())
            .client(okhttp)
            .addConverterFactory(converterFactory)
            .build()
    }


    fun createAuthApi(
        retrofit: Retrofit
    ): ContentTemplateApi =
        retrofit.create(ContentTemplateApi::class.java)


    /**
     * Uses the auth URL and, unlike the other builders, adds a call adapter factory; interfaces
     * created from this instance may rely on it.
     */
    fun createRetrofit(okhttp: OkHttpClient, serverConfigProvider: ServerConfigSource): Retrofit {

        return Retrofit.Builder()
            .baseUrl(serverConfigProvider.getServerConfig().getAuthUrl())
            .client(okhttp)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(a_2.a_3.b())
            .build()

    }

    /**
     * Builds a separate client rather than taking one in, so only these three interceptors apply,
     * run in the order added: auth, identity, then user agent.
     */
    fun createIdentityApi(
        identityInterceptor: IdentityHeaderInterceptor,
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        coreServerConfigProvider: ServerConfigSource
    ): MediaLibraryApi {
        val client = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(identityInterceptor)
            .addInterceptor(userAgentInterceptor)
            .build()
        // Base URL is the identity URL, distinct from the API and auth URLs used above.
        val identityRetrofit = Retrofit.Builder()
            .baseUrl(coreServerConfigProvider.getServerConfig().getIdentityUrl())
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
        return identityRetrofit.create(MediaLibraryApi::class.java)
    }
}
