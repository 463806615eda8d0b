package app.sentry2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.identity2.OwnerRepository
import app.identity2.UserAgentInterceptor
import app.logging.LogLevel
import app.sentry.SentryFcLogger
import app.sentry.SentryOptions
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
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
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.ProfileRepository
import session.SessionManager
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SentryUserProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer()

    @After
    fun tearDown() {
        server.close()
        runBlocking { context.authTokenStore.edit { it.clear() } }
    }

    private fun signedInOwners(): OwnerRepository {
        server.start()
        server.tokens += "token-1"
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-1" } }
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
        val configSource = ServerConfigModule_ProvideServerConfigSourceFactory.provideServerConfigSource(context)
        val sessionManager = SessionManager(ProfileRepository(context))
        val userAgent = UserAgentInterceptor(context)
        val identityStore = IdentityStoreModule_ProvideIdentityStoreFactory.provideIdentityStore(context)
        val database = UserDatabaseModule_ProvideUserDatabaseFactory.provideUserDatabase(context)
        val retrofit = RetrofitModule_ProvideRetrofitFactory.provideRetrofit(
            OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(sessionManager, userAgent), configSource,
        )
        return OwnerRepositoryModule_ProvideOwnerRepositoryFactory.provideOwnerRepository(
            ItemDataSourceModule_ProvideItemDataSourceFactory.provideItemDataSource(
                UserSettingsApiModule_ProvideUserSettingsApiFactory.provideUserSettingsApi(retrofit),
                UserDaoModule_ProvideUserDaoFactory.provideUserDao(database),
                IdentityDaoModule_ProvideIdentityDaoFactory.provideIdentityDao(database),
                identityStore,
                ApiClientModule_ProvideApiClientFactory.provideApiClient(sessionManager, identityStore, userAgent, configSource),
            ),
        )
    }

    private fun reportedUser(): User? {
        var user: User? = null
        Sentry.configureScope { user = it.user }
        return user
    }

    @Test
    fun crashReportsFollowTheSignedInUser() {
        val owners = signedInOwners()
        val logger = SentryFcLogger(
            context,
            SentryOptions("https://key@localhost/1", "prod", "localhost", LogLevel.Error, LogLevel.Info, true),
        )
        val identifier = SentryUserProvider(owners, logger)

        owners.refresh()
        runBlocking { withTimeout(10_000) { owners.profileFlow.first { it != null } } }
        identifier.refresh()
        assertEquals("user-42", reportedUser()?.id)
        assertEquals("ada@example.com", reportedUser()?.email)

        owners.reset()
        runBlocking { withTimeout(10_000) { owners.profileFlow.first { it == null } } }
        identifier.refresh()
        assertNull(reportedUser()?.id)
    }
}
