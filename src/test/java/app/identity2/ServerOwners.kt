package app.identity2

import android.content.Context
import com.sylaria.mobile.idleUntil
import coredi.ApiClientModule_ProvideApiClientFactory
import coredi.IdentityDaoModule_ProvideIdentityDaoFactory
import coredi.IdentityStoreModule_ProvideIdentityStoreFactory
import coredi.ItemDataSourceModule_ProvideItemDataSourceFactory
import coredi.OkHttpClientModule_ProvideOkHttpClientFactory
import coredi.OwnerRepositoryModule_ProvideOwnerRepositoryFactory
import coredi.RetrofitModule_ProvideRetrofitFactory
import coredi.ServerConfigModule_ProvideServerConfigSourceFactory
import coredi.UserDaoModule_ProvideUserDaoFactory
import coredi.UserDatabaseModule_ProvideUserDatabaseFactory
import coredi.UserSettingsApiModule_ProvideUserSettingsApiFactory
import session.ProfileRepository
import session.SessionManager

/**
 * The app's own identity store (OwnerRepository), joined as its module's providers join it, on the server replacement
 * that the test started: it has loaded the server's user and selected an identity as the app's start does (the last
 * one when none is stored). Closing it closes its user database.
 */
class ServerOwners(context: Context) : AutoCloseable {
    /**
     * Held here so close can release it. The repository's DAOs read and write through it.
     */
    private val database = UserDatabaseModule_ProvideUserDatabaseFactory.provideUserDatabase(context)
    val repository: OwnerRepository

    init {
        val configSource = ServerConfigModule_ProvideServerConfigSourceFactory.provideServerConfigSource(context)
        val sessionManager = SessionManager(ProfileRepository(context))
        val userAgent = UserAgentInterceptor(context)
        val identityStore = IdentityStoreModule_ProvideIdentityStoreFactory.provideIdentityStore(context)
        val retrofit = RetrofitModule_ProvideRetrofitFactory.provideRetrofit(
            OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(sessionManager, userAgent), configSource,
        )
        repository = OwnerRepositoryModule_ProvideOwnerRepositoryFactory.provideOwnerRepository(
            ItemDataSourceModule_ProvideItemDataSourceFactory.provideItemDataSource(
                UserSettingsApiModule_ProvideUserSettingsApiFactory.provideUserSettingsApi(retrofit),
                UserDaoModule_ProvideUserDaoFactory.provideUserDao(database),
                IdentityDaoModule_ProvideIdentityDaoFactory.provideIdentityDao(database),
                identityStore,
                ApiClientModule_ProvideApiClientFactory.provideApiClient(sessionManager, identityStore, userAgent, configSource),
            ),
        )
        // Loading the user and selecting an identity run asynchronously.
        repository.refresh()
        // Construction does not return until an identity is selected, so callers get a repository
        // that is ready to use.
        idleUntil { repository.currentFilter != null }
    }

    override fun close() = database.close()
}
