/*
 * Receives identity ids and fetches menu items for each value of 0 or more through
 * CustomMenuManager. Values of -1 and below are skipped.
 */
package com.sylaria.mobile.cloud

import kotlinx.coroutines.flow.FlowCollector
import app.menu.CustomMenuManager

internal class CountCollector(private val activity: MainActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = handleCount(value)

    private suspend fun handleCount(value: Int) {
        if (value > -1) {
            CustomMenuManager.fetchMenuItems(activity, value)
        }
    }
}
