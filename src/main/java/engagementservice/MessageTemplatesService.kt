package engagementservice

import app.result.Either
import com.sylaria.mobile.engagement.data.api.context.MessageTemplatesResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The reply templates of an identity, a page at a time (the first page when none is given).
 */
interface MessageTemplatesService {
    /**
     * Retrofit leaves a null page out of the query, so the server's default page applies.
     */
    @GET("api/v1/tlm/message-templates")
    suspend fun fetch(
        @Query("identityId") identityId: Int,
        @Query("page") page: Int? = null,
    ): Either<Throwable, MessageTemplatesResponse>
}
