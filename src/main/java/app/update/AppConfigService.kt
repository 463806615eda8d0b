package app.update

import com.sylaria.mobile.app_update.models.AppUpdateConfig
import retrofit2.Response
import retrofit2.http.GET

/**
 * The app configuration service (update and maintenance), on the app-update host.
 */
interface AppConfigService {
    /**
     * A relative path, resolved against the Retrofit base URL; a leading slash would drop any path
     * in the base.
     */
    @GET("api/v1/app/config")
    suspend fun fetchConfig(): Response<AppUpdateConfig>
}
