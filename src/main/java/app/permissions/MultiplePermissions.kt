/*
 * Composable entry point that builds a multiple-permissions state through
 * rememberMultiplePermissionsStateImpl; the result callback defaults to a no-op.
 */
package app.permissions

import androidx.compose.runtime.Composable

@Composable
fun rememberMultiplePermissionsState(
    permissions: List<String>,
    onPermissionsResult: (Map<String, Boolean>) -> Unit = {}
): MultiplePermissionsState {
    return rememberMultiplePermissionsStateImpl(permissions, onPermissionsResult)
}
