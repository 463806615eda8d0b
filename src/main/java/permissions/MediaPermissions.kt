package permissions

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/** The permissions that reading the device's photos takes on this API level. */
val mediaPermissions: List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_IMAGES)
    else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)

/** The state of the photo permissions, to be asked for from a composable. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberMediaPermissionState(onPermissionsResult: (Map<String, Boolean>) -> Unit = {}): MultiplePermissionsState =
    rememberMultiplePermissionsState(mediaPermissions, onPermissionsResult)
