package app.identity2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OK-HTTP Interceptor that reads one value on every call from the [IdentityStore] and adds it to the Request if it is set
 * **/
class IdentityHeaderInterceptor(
    private val identityStore: IdentityStore
) : Interceptor {
    companion object {
        /**
         * This must match the header name that ApiClient sends.
         */
        private const val HEADER = "x-fcld-user-identity"
    }


    override fun intercept(chain: Interceptor.Chain): Response {

        val currentId = identityStore.currentIdentityId()

        // Negative ids mean no identity is stored, so the header is left off. The value is read
        // per request, so changes made between calls are picked up.
        if (currentId > -1) {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader(HEADER, currentId.toString())
                    .build()
            )
        }
        return chain.proceed(chain.request())
    }
}
