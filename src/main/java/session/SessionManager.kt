package session

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that signs each request with the session token as a bearer token.
 */
class SessionManager(private val profileRepository: ProfileRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read per request, so a new or removed token applies from the next request.
        val token = profileRepository.token
        // With no token the request goes out unsigned.
        if (token.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
