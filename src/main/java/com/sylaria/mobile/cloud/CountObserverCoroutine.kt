/*
 * Collects the user store's identityId flow into CountCollector, which fetches menu items.
 */
package com.sylaria.mobile.cloud

internal class CountObserverCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        activity.userStore.identityId.collect(CountCollector(activity))
    }
}
