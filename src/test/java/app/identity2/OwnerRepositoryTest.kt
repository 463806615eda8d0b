/*
 * Wires OwnerRepository and AppIntegrationRepository through the same DI factories the app
 * component uses, and runs them against a local stub server seeded with one user who has
 * identities 7 and 9. The tests cover loading the user and identities into the Room database and
 * the repository's flows, switching identity and its identity-scoped requests, rejecting an
 * unknown identity, reset, and mapping server and connection errors. Loading runs on background
 * threads and on the main looper, so each wait goes through await, which idles the Robolectric
 * main looper until the awaited block completes.
 */
package app.identity2

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.error.ApiError
import app.error.ExceptionMapper
import app.integrations.AppIntegrationRepository
import auth.authTokenStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylaria.mobile.core.AuthTokenKey
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.room.UserDatabase
import coredi.ApiClientModule_ProvideApiClientFactory
import coredi.AppIntegrationModule_ProvideAppIntegrationRepositoryFactory
import coredi.IdentityDaoModule_ProvideIdentityDaoFactory
import coredi.IdentityRequestModule_ProvideIdentityAwareRequestHandlerFactory
import coredi.IdentityStoreModule_ProvideIdentityStoreFactory
import coredi.ItemDataSourceModule_ProvideItemDataSourceFactory
import coredi.OkHttpClientModule_ProvideOkHttpClientFactory
import coredi.OwnerRepositoryModule_ProvideOwnerRepositoryFactory
import coredi.RetrofitModule_ProvideRetrofitFactory
import coredi.ServerConfigModule_ProvideServerConfigSourceFactory
import coredi.UserDaoModule_ProvideUserDaoFactory
import coredi.UserDatabaseModule_ProvideUserDatabaseFactory
import coredi.UserSettingsApiModule_ProvideUserSettingsApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.ProfileRepository
import session.SessionManager
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class OwnerRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer()
    /**
     * Built fresh in setUp before each test.
     */
    private lateinit var owners: OwnerRepository
    private lateinit var integrations: AppIntegrationRepository
    /**
     * Kept in a field so tearDown can close it.
     */
    private lateinit var database: UserDatabase

    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    @Before
    fun setUp() {
        server.start()
        // The stub accepts "token-1", and the same token is written to the auth token store. The
        // graphql calls are later checked to have sent it as a Bearer header.
        server.tokens += "token-1"
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-1" } }
        // User 42 has identities 7 and 9. The customer name of each identity comes from this map.
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme", 9 to "Globex"))
        with(server.identity(9)) {
            // Identity 9 has three profiles with token_active 1, 0 and absent. Only the first two
            // are expected back, so the profile without the field is left out.
            profiles += json("""{"id":"91","network_id":"n91","network_identifier":"FB","name":"Globex page","token_active":1}""")
            profiles += json("""{"id":"92","network_id":"n92","network_identifier":"GP","name":"Globex plus","token_active":0}""")
            profiles += json("""{"id":"93","network_id":"n93","network_identifier":"PNT","name":"Globex pins"}""")
            // Owner 102 is marked inactive.
            owners += json("""{"id":"100","display_name":"Zoe Zed","is_active":"1"}""")
            owners += json("""{"id":"101","display_name":"Adam Ant","is_active":"1"}""")
            owners += json("""{"id":"102","display_name":"Old Timer","is_active":"0"}""")
            // Owners 100, 101 and 1009 become profile 91's possiblePostOwnerIds, in this order.
            // 1009 has no owner entry of its own.
            authorizations += json("""{"object_type":"PROFILE","object_id":91,"owner_ids":[100,101,1009]}""")
            // Tag 5 is read back through identity.tags keyed by its id.
            tags += json("""{"id":"5","label":"urgent","customer_id":"90","color_type":1,"preset":false}""")
            // Each identity serves its own integration user id. This shows which identity
            // getAppIntegration asked for.
            intercom = json("""{"user_id":"intercom-9"}""")
        }
        with(server.identity(7)) {
            profiles += json("""{"id":"71","network_id":"n71","network_identifier":"TW","name":"Acme","token_active":1}""")
            intercom = json("""{"user_id":"intercom-7"}""")
        }

        // Joined as the component joins them
        val configSource = ServerConfigModule_ProvideServerConfigSourceFactory.provideServerConfigSource(context)
        // The session manager, the user agent interceptor and the identity store are shared by the
        // OkHttp client, the API client and the identity-aware request handler, as in the app.
        val sessionManager = SessionManager(ProfileRepository(context))
        val userAgent = UserAgentInterceptor(context)
        val identityStore = IdentityStoreModule_ProvideIdentityStoreFactory.provideIdentityStore(context)
        database = UserDatabaseModule_ProvideUserDatabaseFactory.provideUserDatabase(context)
        // The settings API uses this Retrofit client. The item data source also gets a separate
        // API client built from the same parts.
        val retrofit = RetrofitModule_ProvideRetrofitFactory.provideRetrofit(
            OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(sessionManager, userAgent), configSource,
        )
        owners = OwnerRepositoryModule_ProvideOwnerRepositoryFactory.provideOwnerRepository(
            ItemDataSourceModule_ProvideItemDataSourceFactory.provideItemDataSource(
                UserSettingsApiModule_ProvideUserSettingsApiFactory.provideUserSettingsApi(retrofit),
                UserDaoModule_ProvideUserDaoFactory.provideUserDao(database),
                IdentityDaoModule_ProvideIdentityDaoFactory.provideIdentityDao(database),
                identityStore,
                ApiClientModule_ProvideApiClientFactory.provideApiClient(sessionManager, identityStore, userAgent, configSource),
            ),
        )
        // Integrations go through the identity-aware request handler, so their requests follow the
        // selected identity.
        integrations = AppIntegrationModule_ProvideAppIntegrationRepositoryFactory.provideAppIntegrationRepository(
            IdentityRequestModule_ProvideIdentityAwareRequestHandlerFactory.provideIdentityAwareRequestHandler(
                sessionManager, identityStore, userAgent, configSource,
            ),
        )
    }

    @After
    fun tearDown() {
        // The database is closed and the server stopped, then the token written in setUp is
        // cleared so the next test starts from the same state.
        database.close()
        server.close()
        runBlocking { context.authTokenStore.edit { it.clear() } }
    }

    /** Waits for [block] while the main looper runs, as it would in the app. */
    private fun <T> await(block: suspend () -> T): T = runBlocking {
        // A block that never completes fails the test after 10 seconds instead of hanging it.
        withTimeout(10_000) {
            // The block runs on Dispatchers.Default, which keeps this thread free to pump the main
            // looper. Work posted to the main thread would otherwise never run, and the wait would
            // not end.
            val result = async(Dispatchers.Default) { block() }
            while (!result.isCompleted) {
                // Runs everything queued on the main looper, then delay(20) gives the block time
                // between rounds.
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
            result.await()
        }
    }

    @Test
    fun userAndIdentitiesLoadFromTheServerIntoTheDatabaseAndOwnerRepository() {
        // refresh only starts the load. profileFlow holds null until the user arrives.
        owners.refresh()
        val user = await { owners.profileFlow.first { it != null } }!!
        assertEquals("Ada Lovelace", user.getFullName())
        // The identities come back in id order, 7 before 9.
        assertEquals(listOf(7, 9), user.getIdentities().map { it.id })

        // The last identity is selected when none was stored
        assertEquals(9, owners.identityId.value)
        val identity = owners.currentFilter!!
        assertEquals("Globex", identity.customer.name)
        // Profile 93 is missing, and 92 stays despite token_active 0. Its GP channel shows the
        // network identifier is parsed per profile.
        assertEquals(listOf("Globex page", "Globex plus"), identity.profiles.map { it.name })
        assertEquals(SocialMediaPlatform.GP, identity.profiles[1].channel)
        // The owner ids come straight from profile 91's authorization, including 1009.
        assertEquals(listOf(100, 101, 1009), identity.profiles[0].possiblePostOwnerIds)
        assertEquals("urgent", identity.tags[5]!!.label)

        // The team members that the profile's authorization names (the user under the identity's owner id), by name
        assertEquals(listOf("Ada Lovelace", "Adam Ant", "Zoe Zed"), owners.getPossibleOwnersForItem("n91").map { it.name })
        // With "AD", the list narrows to the two names beginning with "Ad", ignoring case.
        assertEquals(listOf("Ada Lovelace", "Adam Ant"), owners.getPossibleOwnersForItem("n91", "AD").map { it.name })
        val graphqlCalls = server.calls.filter { it.path.endsWith("/graphql/general") }
        // Every graphql call carried the Bearer token and was recorded under one of the user's two
        // identities.
        assertTrue(graphqlCalls.all { it.header("authorization") == "Bearer token-1" && it.identity in setOf(7, 9) })
        // Every call to the stub, not only the graphql ones, carried the app's user-agent header.
        assertTrue(server.calls.all { it.header("x-fcld-user-agent") == "fcld-fmob-android" })
    }

    @Test
    fun selectingAnotherIdentitySwitchesTheIdentityScopedQueries() {
        // The first load must finish so identity 9 is selected before switching.
        owners.refresh()
        await { owners.profileFlow.first { it != null } }
        assertEquals("intercom-9", runBlocking { integrations.getAppIntegration() }.getOrThrow().intercomUserID)

        // Tag 8 is added on the server after the first load. Seeing it later shows that identity 7
        // was fetched again, not just read from the database.
        server.identity(7).tags += json("""{"id":"8","label":"new","customer_id":"70","color_type":3}""")
        owners.selectIdentity(7)
        // filterFlow reaching identity 7 doesn't by itself mean the fresh copy has arrived, hence
        // the separate wait for tag 8.
        await { owners.filterFlow.first { it?.id == 7 } }
        // The selected identity is refreshed from the server
        await { while (owners.currentFilter?.tags?.containsKey(8) != true) delay(20) }
        assertEquals(listOf("Acme"), owners.currentFilter!!.profiles.map { it.name })
        // The integration request now goes out for identity 7.
        assertEquals("intercom-7", runBlocking { integrations.getAppIntegration() }.getOrThrow().intercomUserID)
    }

    @Test
    fun selectingAnUnknownIdentityKeepsTheSelectionAndResetClearsEverything() {
        owners.refresh()
        await { owners.profileFlow.first { it != null } }
        // 8 is not one of the user's identities.
        owners.selectIdentity(8)
        // The rejection arrives on the errors flow, and the selection stays on identity 9.
        assertEquals("No user or no such identity", await { owners.errors.first { it != null } }!!.message)
        assertEquals(9, owners.currentFilter!!.id)

        // reset empties the profile, sets identityId to -1 and clears currentFilter.
        owners.reset()
        await { owners.profileFlow.first { it == null } }
        await { owners.identityId.first { it == -1 } }
        assertEquals(null, owners.currentFilter)
    }

    @Test
    fun serverErrorsReachTheCallerAsTheMappedErrorType() {
        val mapper = ExceptionMapper(context)
        // The stub answers the user settings path with 500, which the mapper turns into HttpError
        // with that code.
        server.failures["/settings/api/v1/settings/user"] = 500
        owners.refresh()
        val httpError = mapper.map(await { owners.errors.first { it != null } }!!)
        assertEquals(500, (httpError as ApiError.HttpError).code)

        // With the server closed, the next refresh cannot connect, and the mapper reports
        // NoConnection.
        server.close()
        owners.refresh()
        // errors may still hold the earlier failure, so the wait skips the throwable that became
        // httpError's cause.
        val offline = mapper.map(await { owners.errors.first { it != null && it !== httpError.cause } }!!)
        assertTrue(offline is ApiError.NoConnection)
    }
}
