package app.error

import android.content.Context
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.io.IOException
import retrofit2.HttpException

/**
 * Maps what a Retrofit or Apollo call throws to an [ApiError]. The component builds it with the
 * application context.
 */
class ExceptionMapper(@Suppress("unused") context: Context) {

    /**
     * With no message, an HTTP error's text is read from the response body, and reading a Retrofit
     * error body consumes it. An ApiError passed in comes back unchanged.
     */
    fun map(throwable: Throwable): ApiError = mapWithMessage(throwable, null)

    /**
     * [message] (the server's own text, when the caller could read one) replaces the exception's.
     */
    fun mapWithMessage(throwable: Throwable, message: String?): ApiError = when (throwable) {
        is ApiError -> throwable
        is HttpException -> ApiError.HttpError(throwable.code(), message ?: throwable.response()?.errorBody()?.string(), throwable)
        is ApolloHttpException -> ApiError.HttpError(throwable.statusCode, message ?: throwable.body?.readUtf8(), throwable)
        is ApolloNetworkException, is IOException -> ApiError.NoConnection(throwable)
        else -> ApiError.Unknown(throwable, message)
    }
}
