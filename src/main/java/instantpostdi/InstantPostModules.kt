/*
 * Static providers that hand the app component its instant post Retrofit clients and API services.
 * Most of them delegate to ApiModule. Each is an object method marked @JvmStatic, so Java callers
 * invoke it as a plain static method. The two Retrofit providers use different ApiModule builders
 * over the same OkHttp client and server config. The service providers build on whichever Retrofit
 * they are given.
 */
package instantpostdi

import app.fass.FassStrategiesApi
import app.identity2.IdentityHeaderInterceptor
import app.identity2.UserAgentInterceptor
import app.template.ContentTemplateApi
import mediaupload.MediaLibraryApi
import network.ApiModule
import okhttp3.OkHttpClient
import publication.PublicationService
import retrofit2.Retrofit
import serverconfig.ServerConfigSource
import session.SessionManager

/** The instant-post services that the app component asks for, built by ApiModule. */
object ApiRetrofitModule_ProvideApiRetrofitFactory {
    @JvmStatic
    fun provideApiRetrofit(okHttp: OkHttpClient, serverConfig: ServerConfigSource): Retrofit =
        ApiModule.createRetrofitWithServerUrl(okHttp, serverConfig)
}

/**
 * Builds through createRetrofit instead of createRetrofitWithServerUrl.
 */
object EvsaRaRetrofitModule_ProvideEvsaRaRetrofitFactory {
    @JvmStatic
    fun provideEvsaRaRetrofit(okHttp: OkHttpClient, serverConfig: ServerConfigSource): Retrofit =
        ApiModule.createRetrofit(okHttp, serverConfig)
}

object FassStrategiesModule_ProvideFassStrategiesApiFactory {
    /**
     * The API is created by ApiModule.createSessionApi on the Retrofit passed in.
     */
    @JvmStatic
    fun provideFassStrategiesApi(retrofit: Retrofit): FassStrategiesApi = ApiModule.createSessionApi(retrofit)
}

object ContentTemplateApiModule_ProvideContentTemplateApiFactory {
    /**
     * The API is created by ApiModule.createAuthApi on the Retrofit passed in.
     */
    @JvmStatic
    fun provideContentTemplateApi(retrofit: Retrofit): ContentTemplateApi = ApiModule.createAuthApi(retrofit)
}

object MediaLibraryModule_ProvideMediaLibraryApiFactory {
    /**
     * Takes no Retrofit. ApiModule.createIdentityApi builds the client from the interceptors, the
     * session manager and the server config itself.
     */
    @JvmStatic
    fun provideMediaLibraryApi(
        identityInterceptor: IdentityHeaderInterceptor,
        sessionManager: SessionManager,
        userAgentInterceptor: UserAgentInterceptor,
        serverConfig: ServerConfigSource,
    ): MediaLibraryApi = ApiModule.createIdentityApi(identityInterceptor, sessionManager, userAgentInterceptor, serverConfig)
}

/** The component hands this to PostUploadViewModel as its publication service. */
object SocialMediaApiModule_ProvideSocialMediaApiFactory {
    /**
     * Creates the service directly from the given Retrofit, without ApiModule.
     */
    @JvmStatic
    fun provideSocialMediaApi(retrofit: Retrofit): PublicationService = retrofit.create(PublicationService::class.java)
}
