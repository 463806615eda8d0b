/*
 * Builds one Retrofit client for the environment's base URL at construction, then trades a session
 * id for an access token by sending it as a cookie with the configured grant body. JSON decoding
 * ignores unknown keys, accepts lenient input and encodes default values.
 */
package app.authentication

import com.sylaria.mobile.authentication.GrantTypeConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serverconfig.Environment

class Authenticator(
    private val environment: Environment,
    private val grantTypeConfig: GrantTypeConfig,
) {
    private val api: AuthService

    init {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }
        val converterFactory = json.asConverterFactory(
            contentType = "application/json".toMediaType()
        )
        val okHttpClient = OkHttpClient
            .Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(environment.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()

        api = retrofit.create(AuthService::class.java)
    }

    suspend fun fetchAccessToken(fastSid: String): String? {
        // With cookieName "sid" and fastSid "abc", the header becomes "sid=abc".
        val sidCookie = "${environment.cookieName}=${fastSid}"

        val response = api.requestAccessToken(
            cookieString = sidCookie,
            grantTypeConfig = grantTypeConfig
            )

        // body() is null for non-2xx responses, so both a failed status and a missing token yield
        // null, while network errors throw from the call above.
        val accessToken = response.body()?.accessToken

        return accessToken
    }
}
