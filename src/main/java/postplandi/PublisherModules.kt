/*
 * Builds the publisher's Retrofit services, Room database and post-set repository for the app
 * component. Each factory object exposes a static provider that the generated component calls. The
 * three service providers share retrofit(), which reads the base URL from the server config at the
 * moment the provider runs. The repository provider then takes the database and all three services
 * and runs its work on the IO dispatcher.
 */
package postplandi

import android.content.Context
import androidx.room.Room
import app.evsara.remote.GraphqlService
import app.evsara.remote.PublisherMetaService
import app.evsara.remote.PublisherPlannerService
import app.identity2.OwnerRepository
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.evsara_data.local.PublisherDatabase
import domain.PostSetRepository
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import postset.repository.PostSetRepositoryImpl
import retrofit2.Converter
import retrofit2.Retrofit
import serverconfig.ServerConfigSource

/** The publisher's services, database and repository that the app component asks for. */
private val json = Json {
    // Responses may carry fields that the models lack, and without this setting, decoding them
    // would throw.
    ignoreUnknownKeys = true
    // A null or unknown enum value for a property with a default falls back to that default
    // instead of failing the decode.
    coerceInputValues = true
}

private val jsonType = "application/json".toMediaType()

/** GraphQL queries are written as JSON text by their callers and go out as they are. */
private object TextBodyConverter : Converter.Factory() {
    // Claims only String bodies. Returning null lets Retrofit ask the next factory, so model
    // objects still reach the JSON converter.
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody(jsonType) } else null
}

/**
 * Factory order matters: Retrofit uses the first factory that returns a converter, so a String
 * body goes out as raw JSON text instead of being encoded as a quoted JSON string. A new Retrofit
 * instance is built on every call.
 */
private fun retrofit(okHttp: OkHttpClient, baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(okHttp)
    .addConverterFactory(TextBodyConverter)
    .addConverterFactory(json.asConverterFactory(jsonType))
    .build()

object PublisherPlannerModule_ProvidePublisherPlannerServiceFactory {
    @JvmStatic
    fun providePublisherPlannerService(okHttp: OkHttpClient, serverConfig: ServerConfigSource): PublisherPlannerService =
        retrofit(okHttp, serverConfig.getServerConfig().publisherBaseUrl).create(PublisherPlannerService::class.java)
}

/**
 * Shares the publisher base URL with the planner service but gets its own Retrofit instance.
 */
object PublisherMetaModule_ProvidePublisherMetaServiceFactory {
    @JvmStatic
    fun providePublisherMetaService(okHttp: OkHttpClient, serverConfig: ServerConfigSource): PublisherMetaService =
        retrofit(okHttp, serverConfig.getServerConfig().publisherBaseUrl).create(PublisherMetaService::class.java)
}

/**
 * Unlike the two publisher services, this one takes its base URL from settingsBaseUrl.
 */
object GraphqlModule_ProvideGraphqlServiceFactory {
    @JvmStatic
    fun provideGraphqlService(okHttp: OkHttpClient, serverConfig: ServerConfigSource): GraphqlService =
        retrofit(okHttp, serverConfig.getServerConfig().settingsBaseUrl).create(GraphqlService::class.java)
}

/**
 * A schema version change without a migration drops and recreates the tables of the "publisher"
 * database, so its stored rows are lost instead of the open failing.
 */
object PublisherDatabaseModule_ProvidePublisherDatabaseFactory {
    @JvmStatic
    fun providePublisherDatabase(context: Context): PublisherDatabase =
        Room.databaseBuilder(context, PublisherDatabase::class.java, "publisher").fallbackToDestructiveMigration().build()
}

/**
 * Argument order must match PostSetRepositoryImpl's constructor. The planner service goes in as
 * the feed service, GraphQL as the campaign service and meta as the details service.
 */
object EvsaRaRepositoryModule_ProvideEvsaRaRepositoryFactory {
    @JvmStatic
    fun provideEvsaRaRepository(
        database: PublisherDatabase,
        feedService: PublisherPlannerService,
        campaignService: GraphqlService,
        detailsService: PublisherMetaService,
        ownerRepository: OwnerRepository,
    ): PostSetRepository = PostSetRepositoryImpl(database, feedService, campaignService, detailsService, Dispatchers.IO, ownerRepository)
}
