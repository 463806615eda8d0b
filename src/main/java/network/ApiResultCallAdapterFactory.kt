package network

import app.result.Either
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
 * Lets a Retrofit suspend function return Either<Throwable, T>: a successful body is Right, an HTTP
 * error (as retrofit2.HttpException) or a failed call is Left, and nothing is thrown.
 */
class ApiResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val eitherType = getParameterUpperBound(0, returnType)
        if (getRawType(eitherType) != Either::class.java || eitherType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(1, eitherType)
        return object : CallAdapter<Any, Call<Either<Throwable, Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<Either<Throwable, Any>> = EitherCall(call)
        }
    }

    private class EitherCall<T : Any>(private val delegate: Call<T>) : Call<Either<Throwable, T>> {
        override fun enqueue(callback: Callback<Either<Throwable, T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@EitherCall, Response.success(toEither(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@EitherCall, Response.success(Either.Left(t)))
                }
            })
        }

        override fun execute(): Response<Either<Throwable, T>> = Response.success(toEither(delegate.execute()))

        private fun toEither(response: Response<T>): Either<Throwable, T> {
            val body = response.body()
            return if (response.isSuccessful && body != null) Either.Right(body) else Either.Left(HttpException(response))
        }

        override fun clone(): Call<Either<Throwable, T>> = EitherCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        @JvmStatic
        fun create() = ApiResultCallAdapterFactory()
    }
}
