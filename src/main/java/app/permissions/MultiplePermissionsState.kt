/*
 * Sealed contract for a permission group: grant and rationale flags plus one request trigger.
 */
package app.permissions

sealed interface MultiplePermissionsState {
    val isAllPermissionsGranted: Boolean

    fun launchMultiplePermissionRequest()
    val shouldShowRationale: Boolean
}
