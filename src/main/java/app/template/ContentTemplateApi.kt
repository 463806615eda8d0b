/*
 * Retrofit endpoint that lists mobile publisher templates one page at a time; the defaults request
 * page 1, 50 items, list view and a JSON sorting on created_at, and the Response wrapper leaves
 * status and body handling to the caller.
 */
package app.template

import com.sylaria.mobile.publisher_daltebex.domain.model.ContentTemplateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentTemplateApi {
    @GET("api/v1/publisher/template/mobile")
    suspend fun getContentTemplates(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 50,
        @Query("sorting") sort: String = "{\"created_at\":2}",
        @Query("view") view: String = "list", // List view
    ): Response<ContentTemplateResponse>
}
