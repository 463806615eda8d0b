/*
 * Declares a suspend image-request interceptor that works with a chain providing the request and
 * size.
 */
package app.interceptor

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

fun interface Interceptor {
    suspend fun intercept(chain: Chain): ImageResult
    interface Chain {
        fun request(): ImageRequest
        val size: Size
    }
}
