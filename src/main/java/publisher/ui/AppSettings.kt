package publisher.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// Opens the system settings page of this app, where a permission refused for good can still be granted.
fun openAppSettings(context: Context) {
    // NEW_TASK lets this start from a context that is not an activity, such as the application
    // context.
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
