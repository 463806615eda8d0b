/*
 * Retrofit endpoint that posts one media file as a multipart form, with a size_total field, and
 * returns the parsed asset response.
 */
package mediaupload

import com.sylaria.mobile.publisher_daltebex.data.medialib.AssetResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MediaLibraryApi {
    @Multipart
    @POST("/api/v1/media/items")
    suspend fun uploadMedia(
        @Part file: MultipartBody.Part,
        @Part("size_total") sizeTotal: RequestBody,
    ): Response<AssetResponse>
}
