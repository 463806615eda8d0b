/*
 * Retrofit interface for publisher metadata: resolving a URL to website details, sending the
 * Instagram app callback with a publisher id and accounts string as query parameters, and loading
 * a Facebook page location by path id, each returning the raw Response.
 */
package app.evsara.remote

import com.sylaria.mobile.evsara_domain.model.local.posts.details.PageLocation
import com.sylaria.mobile.evsara_domain.model.remote.posts.detail.WebsiteDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PublisherMetaService {

    @GET("api/v1/publisher/meta/resolve_url")
    suspend fun resolveUrl(@Query("url") url: String): Response<WebsiteDetailsResponse>

    @GET("api/v1/publisher/instagram/app/callback")
    suspend fun instagramAppCallback(
        @Query("publisher_id") publisherId: Int,
        @Query("accounts") accounts: String
    ): Response<Unit>

    @GET("api/v1/publisher/facebook/page_locations/{locationId}")
    suspend fun getPageLocation(@Path("locationId") id: String): Response<PageLocation>
}
