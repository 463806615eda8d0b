/*
 * Retrofit interface that posts a raw query string as the JSON body to one shared GraphQL endpoint
 * and decodes the reply as either a single event or a single campaign; callers check the returned
 * Response themselves.
 */
package app.evsara.remote

import com.sylaria.mobile.publisher_daltebex.data.posts.details.SingleCampaignResponse
import com.sylaria.mobile.evsara_domain.model.local.posts.details.SingleEventResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GraphqlService {
    @Headers("Content-Type: application/json")
    @POST("api/v1/gql/graphql/general")
    suspend fun fetchSingleEvent(
        @Body query: String
    ): Response<SingleEventResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/gql/graphql/general")
    suspend fun fetchSingleCampaign(
        @Body query: String
    ): Response<SingleCampaignResponse>

    companion object
}
