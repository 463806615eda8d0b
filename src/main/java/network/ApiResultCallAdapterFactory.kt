/*
 * A Retrofit call adapter factory that turns each response or failure into an Either value. For a
 * suspend function, Retrofit asks for an adapter of Call<Either<Throwable, T>>. get checks that
 * shape layer by layer and returns null for any other shape, so the other factories can handle it.
 * Matching calls are wrapped in EitherCall, which answers through enqueue with a successful
 * Response holding Left or Right.
 */
package network

import app.result.Either
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit services return `Either<Throwable, T>`: a successful body is Right, an HTTP error
 * (as [HttpException]) or a failed or unreadable call is Left.
 */
class ApiResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null here passes the return type on to the next factory in Retrofit's list.
        if (getRawType(returnType) != Call::class.java) return null
        val eitherType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(eitherType) != Either::class.java) return null
        // Index 1 is the Right type. For Either<Throwable, InboxFeedResponse>, the body converter
        // reads InboxFeedResponse.
        val bodyType = getParameterUpperBound(1, eitherType as ParameterizedType)
        return object : CallAdapter<Any, Call<Either<Throwable, Any>>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Call<Either<Throwable, Any>> = EitherCall(call)
        }
    }

    private class EitherCall(private val delegate: Call<Any>) : Call<Either<Throwable, Any>> {
        override fun enqueue(callback: Callback<Either<Throwable, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val body = response.body()
                    val result: Either<Throwable, Any> = when {
                        // The status is checked first because error responses carry no parsed
                        // body. HttpException keeps the response and its code.
                        !response.isSuccessful -> Either.Left(HttpException(response))
                        // A successful response without a body, such as a 204, also becomes Left.
                        body == null -> Either.Left(IOException("Empty body"))
                        else -> Either.Right(body)
                    }
                    // Always reported as a success, so the suspend caller gets the Either back
                    // instead of an exception.
                    callback.onResponse(this@EitherCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Network, cancellation and body-conversion failures all arrive here and
                    // become Left.
                    callback.onResponse(this@EitherCall, Response.success(Either.Left(t)))
                }
            })
        }

        /**
         * Only enqueue is supported; a blocking execute throws.
         */
        override fun execute(): Response<Either<Throwable, Any>> = throw UnsupportedOperationException()
        /**
         * The copy wraps a clone of the delegate, so it stays adapted.
         */
        override fun clone(): Call<Either<Throwable, Any>> = EitherCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create() = ApiResultCallAdapterFactory()
    }
}
