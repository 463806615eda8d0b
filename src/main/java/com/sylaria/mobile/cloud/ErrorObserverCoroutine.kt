/*
 * Routes every value from the user store's errors flow to ErrorToastCollector.
 */
package com.sylaria.mobile.cloud

internal class ErrorObserverCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        activity.userStore.errors.collect(ErrorToastCollector(activity))
    }
}
