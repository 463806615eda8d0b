/*
 * Wraps a flow of engagement items and emits each upstream item's context in its place.
 */
package com.sylaria.mobile.engagement.context

import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlow(val flow: Flow<EngagementItem>) : Flow<EngagementItem> {
  override suspend fun collect(collector: FlowCollector<EngagementItem>) {
    flow.collect {
      collector.emit(it.context)
    }
  }
}
