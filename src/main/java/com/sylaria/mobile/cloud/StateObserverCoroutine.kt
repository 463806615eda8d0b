/*
 * Combines the user store's profile flow, with consecutive duplicates dropped, and its filter flow
 * into pairs. Each pair goes to DrawerStateCollector.
 */
package com.sylaria.mobile.cloud

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class StateObserverCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        val userFlow = activity.userStore.profileFlow.distinctUntilChanged()
        val identityFlow = activity.userStore.filterFlow
        // combine emits nothing until both flows have produced a value. After that it emits again
        // whenever either one changes.
        userFlow.combine(identityFlow, ProfileStateCombiner())
            .collect(DrawerStateCollector(activity))
    }
}
