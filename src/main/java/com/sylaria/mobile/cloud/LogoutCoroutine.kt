/*
 * Clears the activity's view models, then shows the main view with argument 0.
 */
package com.sylaria.mobile.cloud

internal class LogoutCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        activity.viewModelStore.clear()
        activity.showMainView(0)
    }
}
