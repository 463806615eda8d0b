/*
 * Reacts to a boolean flow: a false value calls MainActivity.runLogout for the held activity, and
 * a true value is ignored.
 */
package com.sylaria.mobile.cloud

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleFlag(value)

    private suspend fun handleFlag(value: Boolean) {
        if (!value) {
            MainActivity.runLogout(activity)
        }
    }
}
