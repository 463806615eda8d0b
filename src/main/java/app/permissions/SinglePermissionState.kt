/*
 * Holds one runtime permission's status as Compose state, computed from the context grant check
 * and activity rationale check; setLauncher must run before launchPermissionRequest.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class SinglePermissionState(
    override val permission: String,
    private val context: Context,
    private val activity: Activity
) : PermissionState {
    /**
     * Stays null until setLauncher assigns it; launchPermissionRequest throws
     * IllegalStateException while it is null.
     */
    private var launcher: ActivityResultLauncher<String>? = null

    /**
     * Composables reading this recompose when refreshStatus assigns it; otherwise it keeps the
     * value computed at construction.
     */
    override var permissionStatus: PermissionStatus by mutableStateOf(computeStatus())

    override fun launchPermissionRequest() {
        val requireLauncher = launcher
            ?: error("ActivityResultLauncher cannot be null")
        requireLauncher.launch(permission)
    }

    private fun computeStatus(): PermissionStatus {
        return if (context.isGranted(permission)) {
            PermissionStatus.Granted
        } else {
            // Denied records whether the activity asks for a rationale to be shown.
            PermissionStatus.Denied(activity.shouldShowRationale(permission))
        }
    }

    fun refreshStatus() {
        permissionStatus = computeStatus()
    }

    fun setLauncher(launcher: ActivityResultLauncher<String>?) {
        this.launcher = launcher
    }
}
