/*
 * Retrofit interface for the planner: one post set by numeric path id, and two feed endpoints,
 * regular and manual app publishings, sharing a query map and response type; the remote mediator
 * picks between the two per filter.
 */
package app.evsara.remote

import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.evsara_domain.repository.PublisherFeedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PublisherPlannerService {
    @GET("api/v1/publisher/planner/mobile/{postId}")
    suspend fun getPostSetById(@Path("postId") id: Int): Response<PostSet>

    @GET("api/v1/publisher/planner/mobile")
    suspend fun getPublisherFeed(@QueryMap options: Map<String, String>): Response<PublisherFeedResponse>

    @GET("api/v1/publisher/planner/mobile/manual_app_publishings")
    suspend fun getManualAppPublishings(@QueryMap options: Map<String, String>): Response<PublisherFeedResponse>
}
