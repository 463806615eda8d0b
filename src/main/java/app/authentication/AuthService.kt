/*
 * Declares a Retrofit call that posts a grant-type body, with a caller-built Cookie header, to the
 * token path and returns the raw response.
 */
package app.authentication

import com.sylaria.mobile.authentication.AccessTokenResponse
import com.sylaria.mobile.authentication.GrantTypeConfig
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {
    @POST("oauth/v2/token")
    suspend fun requestAccessToken(
        @Header("Cookie") cookieString: String,
        @Body grantTypeConfig: GrantTypeConfig
    ): Response<AccessTokenResponse>
}
