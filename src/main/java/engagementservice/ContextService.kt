package engagementservice

import app.result.Either
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The conversation around an item (its thread, paged by key) and single items, on the engagement
 * server.
 */
interface ContextService {
    /**
     * Path values fill the URL by name, not by argument order. A null pagingKey leaves the cursor
     * parameter out of the request.
     */
    @GET("api/v1/tlm/feed/context/{channel}/{type}/{id}")
    suspend fun fetchContext(
        @Path("id") id: String,
        @Path("channel") channel: String,
        @Path("type") objectType: String,
        @Query("sorting") cursorParam: String,
        @Query("limit") limit: Int,
        @Query("cursor") pagingKey: String?,
    ): Either<Throwable, InboxFeedResponse>

    @GET("api/v1/tlm/feed/item/{channel}/{id}")
    suspend fun fetchSinglePost(
        @Path("id") id: String,
        @Path("channel") channel: String,
    ): Either<Throwable, InboxFeedResponse>
}
