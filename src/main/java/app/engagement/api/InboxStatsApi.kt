/*
 * Retrofit interface that posts a filter to get inbox statistics and lists custom inboxes,
 * wrapping each result in Either. Both paths lack a leading slash, so they resolve against the
 * base URL path.
 */
package app.engagement.api

import app.result.Either
import com.sylaria.mobile.engagement.data.api.inboxfeed.CustomInboxesResponse
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxStatsRequest
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxStatsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface InboxStatsApi {

    @POST("api/v1/tlm/feed/stats/filtered")
    suspend fun getInboxStats(
        @Body inboxStatsRequest: InboxStatsRequest
    ): Either<Throwable, InboxStatsResponse>

    @GET("api/v1/tlm/custom-inbox")
    suspend fun getCustomInboxes(): Either<Throwable, CustomInboxesResponse>
}
