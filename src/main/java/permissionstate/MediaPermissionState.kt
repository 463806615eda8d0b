/*
 * Lets callers treat the accompanist multiple-permissions state as the photo permission state; the
 * file-wide opt-in covers the experimental API it uses.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package permissionstate

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/** The photo permissions' state (permissions.rememberMediaPermissionState). */
typealias MediaPermissionState = MultiplePermissionsState

/**
 * True only when all permissions the state holds are granted; a partly granted set counts as not
 * granted.
 */
val MediaPermissionState.isGranted: Boolean get() = allPermissionsGranted
