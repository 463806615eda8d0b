/*
 * Binds each emitted engagement item into the drawer view of the details screen's binding.
 */
package com.sylaria.mobile.engagement.context

import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.flow.FlowCollector

class AdapterItemCollector(private val details: InboxDetails) : FlowCollector<EngagementItem> {
  override suspend fun emit(value: EngagementItem) {
    details.binding.drawer.bindEngagementItem(value)
  }
}
