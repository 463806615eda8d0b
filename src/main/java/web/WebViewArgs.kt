/*
 * Carries the browser's three arguments to and from a Bundle under matching keys, so
 * fromBundle(toBundle()) gives equal args.
 */
package web

import android.os.Bundle
import androidx.navigation.NavArgs

// The in-app browser's navigation arguments (BrowserFragment), as MainActivity hands them over.
data class WebViewArgs(
    val startUrl: String,
    val showHeader: Boolean = true,
    val showControls: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("startUrl", startUrl)
        putBoolean("showHeader", showHeader)
        putBoolean("showControls", showControls)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            bundle.classLoader = WebViewArgs::class.java.classLoader
            // A missing startUrl throws IllegalArgumentException with this message. Absent flags
            // default to true.
            val startUrl = requireNotNull(bundle.getString("startUrl")) { "Argument \"startUrl\" is missing" }
            return WebViewArgs(startUrl, bundle.getBoolean("showHeader", true), bundle.getBoolean("showControls", true))
        }
    }
}
