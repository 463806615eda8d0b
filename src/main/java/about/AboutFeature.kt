package about

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the about screen through the app's "about" deep link, which MainActivity shows in its settings overlay. */
object AboutFeature {
    private var context: Context? = null

    fun register(context: Context) {
        this.context = context
    }

    fun openAbout() {
        val context = context ?: return
        // NEW_TASK lets a non-activity context start the screen. setPackage stops any other app
        // from handling the link.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("faceliftmobile://about"))
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
