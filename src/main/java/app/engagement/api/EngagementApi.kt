/*
 * Retrofit interface for fetching the engagement inbox feed and acting on single feed items, such
 * as replying, reacting, hiding, deleting, flagging, tagging, reassigning and resolving. Every
 * method suspends and returns Either with a Throwable on the left, so the Retrofit instance must
 * supply a call adapter that builds Either values. Most item actions name the item by channel,
 * type and id path segments. Retrofit binds those segments by name, so parameter order does not
 * matter.
 */
package app.engagement.api

import app.result.Either
import com.sylaria.mobile.engagement.data.api.context.ChangeOwnerRequest
import com.sylaria.mobile.engagement.data.api.context.ChangeSentimentRequest
import com.sylaria.mobile.engagement.data.api.context.ChangeTagRequest
import com.sylaria.mobile.engagement.data.api.context.EngagementActionResponse
import com.sylaria.mobile.engagement.data.api.context.FlagRequest
import com.sylaria.mobile.engagement.data.api.context.HideRequest
import com.sylaria.mobile.engagement.data.api.context.ItemSentimentResponse
import com.sylaria.mobile.engagement.data.api.context.ReactionRequest
import com.sylaria.mobile.engagement.data.api.context.ReplyRequest
import com.sylaria.mobile.engagement.data.api.context.ReplyResponse
import com.sylaria.mobile.engagement.data.api.context.ResolveRequest
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedFilter
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedResponse
import com.sylaria.mobile.engagement.data.model.context.Translation
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EngagementApi {

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path, while the
     * other paths here start with "/" and resolve from the host root. A null cursor leaves the
     * query parameter out, which asks for the first page. The default sorting is a Json text sent
     * URL-encoded as a query value.
     */
    @POST("api/v3/tlm/feed")
    suspend fun getInboxFeed(
        @Body feedFilter: InboxFeedFilter,
        @Query("cursor")
        cursor: String? = null,
        @Query("limit")
        limit: Int = 30,
        @Query("sorting")
        sorting: String = "{\"ubxSortingDate\":2}"
    ): Either<Throwable, InboxFeedResponse>

    @POST("/api/v1/tlm/feed/reply/{channel}/{type}/{id}")
    suspend fun replyToItem(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body replyRequest: ReplyRequest
    ): Either<Throwable, ReplyResponse>

    @POST("/api/v1/tlm/feed/react/{channel}/{type}/{id}")
    suspend fun reactToItem(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body reactionRequest: ReactionRequest
    ): Either<Throwable, EngagementActionResponse>

    @POST("/api/v1/tlm/feed/hide/{channel}/{type}/{id}")
    suspend fun hideItem(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body hideRequest: HideRequest
    ): Either<Throwable, EngagementActionResponse>

    /**
     * Unlike the other actions this sends no body, so the profile goes in the profileId query
     * parameter.
     */
    @DELETE("/api/v1/tlm/feed/{channel}/{type}/{id}")
    suspend fun deleteItem(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Query("profileId") profileId: String
    ): Either<Throwable, EngagementActionResponse>

    /**
     * The URL uses "mark" while the method is called flagItem, so search by path when matching
     * server logs.
     */
    @POST("/api/v1/tlm/feed/mark/{channel}/{type}/{id}")
    suspend fun flagItem(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body flagRequest: FlagRequest
    ): Either<Throwable, EngagementActionResponse>

    /**
     * Sentiment, resolve and translate address an item by type and id only, with no channel
     * segment.
     */
    @POST("/api/v1/tlm/feed-item/manual-sentiment/{type}/{id}")
    suspend fun setSentiment(
        @Path("id") id: String,
        @Path("type") type: String,
        @Body changeSentimentRequest: ChangeSentimentRequest
    ): Either<Throwable, ItemSentimentResponse>

    @POST("/api/v1/tlm/feed/owner/{channel}/{type}/{id}")
    suspend fun changeOwner(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body changeOwnerRequest: ChangeOwnerRequest
    ): Either<Throwable, EngagementActionResponse>


    /**
     * Removing and adding a tag share ChangeTagRequest and differ only in the "remove" or "add"
     * path segment.
     */
    @POST("/api/v1/tlm/feed/tag/remove/{channel}/{type}/{id}")
    suspend fun removeTag(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body changeTagRequest: ChangeTagRequest
    ): Either<Throwable, EngagementActionResponse>

    @POST("/api/v1/tlm/feed/tag/add/{channel}/{type}/{id}")
    suspend fun addTag(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("channel") channel: String,
        @Body changeTagRequest: ChangeTagRequest
    ): Either<Throwable, EngagementActionResponse>


    @POST("/api/v1/tlm/feed/resolve/{type}/{id}")
    suspend fun resolveItem(
        @Path("id") id: String,
        @Path("type") type: String,
        @Body resolveRequest: ResolveRequest
    ): Either<Throwable, EngagementActionResponse>

    /**
     * This POST declares no body, so Retrofit sends an empty request body.
     */
    @POST("/api/v1/tlm/feed/translate/{type}/{id}")
    suspend fun translateItem(
        @Path("id") id: String,
        @Path("type") type: String,
    ): Either<Throwable, Translation>
}
