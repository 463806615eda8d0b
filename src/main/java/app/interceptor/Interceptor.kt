package app.interceptor

import request.Request
import request.Response
import size.Size

/**
 * Single-method interface, so an interceptor can be written as a lambda over the chain.
 */
fun interface Interceptor {
    suspend fun intercept(chain: Chain): Response
    interface Chain {
        fun request(): Request
        val size: Size
    }
}
