/*
 * Declares a Retrofit endpoint that posts a FassStrategiesRequest as the request body and returns
 * either a Throwable or a FassStrategiesResponse from a suspending call.
 */
package app.fass

import app.result.Either
import com.sylaria.mobile.publisher_daltebex.data.fass.FassStrategiesRequest
import com.sylaria.mobile.publisher_daltebex.data.fass.FassStrategiesResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FassStrategiesApi {
    /**
     * A leading slash makes Retrofit resolve this path against the base URL's host, dropping any
     * path on the base URL.
     */
    @POST("/api/v1/fass/strategy/publisher_content/available")
    suspend fun fetchStrategies(
        @Body requirements: FassStrategiesRequest
    ): Either<Throwable, FassStrategiesResponse>
}
