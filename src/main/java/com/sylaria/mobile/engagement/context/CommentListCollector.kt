/*
 * Pushes each new comment list into the context adapter, then decides where the comment list
 * should scroll. The adapter count, its last position and the last visible row are read before
 * submitList, so they describe the old list. A scroll target of -1 means no scroll.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.flow.FlowCollector

class CommentListCollector(private val details: InboxDetails, private val engagementItem: EngagementItem, private val recyclerView: RecyclerView) : FlowCollector<List<EngagementItem>> {
  override suspend fun emit(value: List<EngagementItem>) {
    val items = value
    val wasEmpty = details.contextAdapter.itemCount == 0
    val preUpdateMaxVisiblePos = details.contextAdapter.lastPosition()
    val preUpdateVisiblePos = (details.binding.commentList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    details.contextAdapter.submitList(items)
    // The empty state is only hidden here and never shown again.
    if(items.isNotEmpty()) details.binding.emptyState.visibility = View.INVISIBLE
    // we are already at the bottom, scroll to the last item
    val scrollTo = if(items.isNotEmpty() && wasEmpty) {
      val id = engagementItem.id
      val i = items.indexOfFirst {
        it.id == id
      }
      i
    } else if(preUpdateMaxVisiblePos == preUpdateVisiblePos) {
      items.size - 1
    } else {
      -1
    }
      // scroll after a short delay so the updated list is laid out first
    if(scrollTo > -1) details.binding.commentList.postDelayed({ recyclerView.smoothScrollToPosition(scrollTo) }, 200)
  }
}
