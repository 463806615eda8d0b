/*
 * Runs the strategy repository against a local stub server through a real Retrofit client. It
 * checks that only strategies matching the requested profiles come back, and that an HTTP failure
 * comes back as ApiError.HttpError with its status code. The stub's routes map a set of profile
 * keys to strategy JSON. The repository is built through the same factory the DI component uses,
 * with the real owner repository and ExceptionMapper.
 */
package app.daltebex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.error.ApiError
import app.error.ExceptionMapper
import app.fass.FassStrategiesApi
import app.identity2.ServerOwners
import app.result.Either
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.ApiResultCallAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publisherdi.FassStrategyModule_ProvideFassStrategyRepositoryFactory
import retrofit2.Retrofit
import serverconfig.ServerConfigStore
import stubs.server.InstantPostRoutes
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class FassStrategyRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer()
    private val routes = InstantPostRoutes(server)
    /**
     * Per the expectations below, page matches the "fb-5" route, while neither profile matches
     * "ing-2".
     */
    private val page = Profile(id = 5, channel = SocialMediaPlatform.FB)
    private val handle = Profile(id = 8, channel = SocialMediaPlatform.TW)

    /**
     * The server is closed after each test, including when an assertion fails.
     */
    @After
    fun tearDown() = server.close()

    private fun repository() = run {
        server.start()
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme"))
        // ignoreUnknownKeys lets the converter skip JSON fields that the strategy model lacks. The
        // call adapter wraps each response in the Either that getStrategies returns.
        val api = Retrofit.Builder().baseUrl(ServerConfigStore(context).getServerConfig().fassBaseUrl).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory.create()).build().create(FassStrategiesApi::class.java)
        FassStrategyModule_ProvideFassStrategyRepositoryFactory.provideFassStrategyRepository(api, ServerOwners(context).repository, ExceptionMapper(context))
    }

    @Test
    fun strategiesOfTheGivenProfilesComeBackAndErrorsAsApiError() {
        // The config's denyForce flag must survive parsing into the strategy's config.
        routes.strategies += setOf("fb-5") to JsonParser.parseString("""{"id":"s1","name":"Review","config":{"denyForce":true}}""").asJsonObject
        routes.strategies += setOf("ing-2") to JsonParser.parseString("""{"id":"s2","name":"Other"}""").asJsonObject
        val repository = repository()

        val found = runBlocking { repository.getStrategies(listOf(page, handle)) }
        // Only s1 comes back, because the "ing-2" strategy belongs to neither requested profile.
        assertEquals(listOf("s1"), (found as Either.Right).value.map { it.id })
        assertEquals(true, found.value.single().config?.denyForce)

        // The stub answers this endpoint path with 503 from now on. The repository hands the
        // failure back as Either.Left holding an HttpError with that code.
        server.failures["/api/v1/fass/strategy/publisher_content/available"] = 503
        val failed = runBlocking { repository.getStrategies(listOf(page)) }
        assertTrue((failed as Either.Left).value is ApiError.HttpError)
        assertEquals(503, (failed.value as ApiError.HttpError).code)
    }
}
