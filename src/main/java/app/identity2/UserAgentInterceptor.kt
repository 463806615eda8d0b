/*
 * Adds a fixed client-type header and a header with the app's long version code to every request
 * passing through this OkHttp interceptor, building a new request from the original one.
 */
package app.identity2

import android.content.Context
import android.content.pm.PackageInfo
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val context: Context
) : Interceptor {
    companion object {
        private const val CLIENT_TYPE_HEADER_KEY = "x-fcld-user-agent"
        private const val CLIENT_TYPE_HEADER_VALUE = "fcld-fmob-android"

        private const val APP_VERSION_HEADER_KEY = "x-fcld-user-agent-version"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Package info is looked up again on each intercepted call; if it were null, the version
        // header would carry the text "null", because toString is called on a nullable Long.
        val packageInfo: PackageInfo? =
            context.packageManager.getPackageInfo(context.packageName, 0)


        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader(CLIENT_TYPE_HEADER_KEY, CLIENT_TYPE_HEADER_VALUE)
                .addHeader(APP_VERSION_HEADER_KEY, packageInfo?.longVersionCode.toString())
                .build()
        )


    }
}
