/*
 * Mirrors an emitted item's flagged and resolved status onto the two conversation icons. It acts
 * only when the screen's own item has no context or is not a message type. Message-type items with
 * a context are left to ComposeViewCollector.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.flow.FlowCollector

class FlagIconCollector(private val engagementItem: EngagementItem, private val details: InboxDetails) : FlowCollector<EngagementItem> {
  override suspend fun emit(value: EngagementItem) {
    val item = value
    if (engagementItem.context == null || !engagementItem.isMessageType) {
      details.binding.apply {
        conversationFlaggedIcon.visibility = if (item.status.isFlagged) {
          View.VISIBLE
        } else {
          View.GONE
        }
        conversationResolvedIcon.visibility = if (item.status.isResolved) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
    }
  }
}
