package publication

import com.sylaria.mobile.publisher_daltebex.data.uploader.PublishPostRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Creates a post set in the publisher planner, the collection that the publisher feed reads.
 */
interface PublicationService {
    /**
     * Resolved against the Retrofit base URL. A Response return means error codes arrive as a
     * result and are not thrown.
     */
    @POST("api/v1/publisher/planner/mobile")
    suspend fun publishPost(@Body request: PublishPostRequest): Response<ResponseBody>
}
