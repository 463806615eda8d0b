/*
 * Feeds the user store's logged-in flag to BooleanCollector, which logs out when the flag is
 * false.
 */
package com.sylaria.mobile.cloud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class BooleanObserverCoroutine(private val activity: MainActivity) {
    suspend fun run(scope: CoroutineScope) {
        // The initial value true means no logout can happen before the store's flow emits.
        // WhileSubscribed(5000) keeps the upstream active for 5 seconds after the last subscriber
        // leaves.
        activity.userStore.observeLoggedIn()
            .stateIn(
                scope, SharingStarted.WhileSubscribed(5000), true
            )
            .collect(BooleanCollector(activity))
    }
}
