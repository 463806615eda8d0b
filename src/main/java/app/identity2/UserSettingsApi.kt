/*
 * Retrofit endpoint that fetches the current user's settings as a RemoteUser.
 */
package app.identity2

import com.sylaria.mobile.core.model.RemoteUser
import retrofit2.http.GET

interface UserSettingsApi {

    @GET("api/v1/settings/user")
    suspend fun getCurrentUser():RemoteUser
}
