/*
 * Selects the tab at the given index whenever true arrives. A false value, or a missing tab at
 * that index, does nothing.
 */
package com.sylaria.mobile.cloud

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectCollector(
    private val layout: TabLayout,
    private val index: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = selectTab(value)

    private suspend fun selectTab(value: Boolean) {
        if (value) layout.getTabAt(index)?.select()
    }
}
