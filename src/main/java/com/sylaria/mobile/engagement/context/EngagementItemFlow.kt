/*
 * Wraps a flow of engagement items and passes on only each item's non-null context, so items
 * without a context are dropped.
 */
package com.sylaria.mobile.engagement.context

import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngagementItemFlow(val flow: Flow<EngagementItem>) : Flow<EngagementItem> {
  override suspend fun collect(collector: FlowCollector<EngagementItem>) {
    flow.collect {
      it.context?.let { context -> collector.emit(context) }
    }
  }
}
