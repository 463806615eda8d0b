/*
 * Builds the networking and storage objects for the engagement feature by hand. One shared Json
 * setup feeds a Retrofit converter, and the Retrofit built from it creates each API interface. A
 * single Room database supplies the DAOs. Callers must build the Retrofit before the API providers
 * and the database before the DAO providers, passing the same instance so they share its client,
 * base URL and database connection.
 */
package app.engagement.di

import android.content.Context
import androidx.room.Room
import app.data.templates.MessageTemplateDao
import app.engagement.api.EngagementApi
import app.engagement.api.InboxStatsApi
import com.sylaria.mobile.engagement.data.room.EngagementDatabase
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import engagement.dao.EngagementItemDao
import engagement.dao.InboxDao
import engagementrepository.InboxFeedStore
import engagementservice.ContextService
import engagementservice.MessageTemplatesService
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import network.ApiResultCallAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serverconfig.ServerConfigSource

object EngagementModule {

    private val json = Json { configureJson() }

    /**
     * Unknown JSON fields are skipped and loosely formatted input is accepted. A null or unknown
     * enum value for a non-nullable property falls back to that property's default instead of
     * failing the decode.
     */
    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    private val jsonConverterFactory = json.asConverterFactory("application/json".toMediaType())


    /**
     * The base URL is read from the server config only once, when the Retrofit is built. A later
     * config change is not seen by this instance; a new Retrofit has to be built to pick it up.
     */
    fun provideRetrofit(okhttp: OkHttpClient,
                        serverConfigProvider: ServerConfigSource
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(serverConfigProvider.getServerConfig().engagementBaseUrl)
            .client(okhttp)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory.create())
            .build()

    /**
     * Each create call returns a proxy whose requests use this Retrofit's client, base URL, JSON
     * converter and call adapter.
     */
    fun provideApiService(retrofit: Retrofit): EngagementApi {
        return retrofit.create(EngagementApi::class.java)
    }
    fun provideConfigService(retrofit: Retrofit): InboxStatsApi{
        return retrofit.create(InboxStatsApi::class.java)
    }

    fun provideContextService(retrofit: Retrofit): ContextService {
        return retrofit.create(ContextService::class.java)
    }

    fun provideProfileService(retrofit: Retrofit): MessageTemplatesService{
        return retrofit.create(MessageTemplatesService::class.java)
    }



    /**
     * With destructive fallback, a schema version change that has no migration drops and recreates
     * the tables, so stored engagement data is lost instead of the open failing. Each call builds
     * a new database object, so the result should be created once and shared.
     */
    fun provideEngagementDatabase(applicationContext: Context): EngagementDatabase{

        return Room.databaseBuilder(
            applicationContext,
            EngagementDatabase::class.java, "engagement"
        ).fallbackToDestructiveMigration().build()
    }

    fun provideLocalStore(context: Context): InboxFeedStore {
        return InboxFeedStore(context)
    }

    /**
     * These DAOs are properties of the given database, so they all work on its one connection and
     * file.
     */
    fun provideContactDao(engagementDatabase: EngagementDatabase): EngagementItemDao {
        return engagementDatabase.engagementItemDao
    }

    fun provideAttachmentDao(engagementDatabase: EngagementDatabase): InboxDao {
        return engagementDatabase.inboxDao
    }

    fun provideRewardDao(engagementDatabase: EngagementDatabase): MessageTemplateDao {
        return engagementDatabase.messageTemplateDao
    }
}
