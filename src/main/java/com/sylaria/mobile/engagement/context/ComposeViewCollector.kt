/*
 * For message-type items, renders the owner's clickable avatar label into the Compose view and
 * shows or hides the flagged and resolved icons from each emitted item's status. The branch is
 * chosen by the constructor's item, while the content comes from the emitted value.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.sylaria.mobile.engagement.DrawableResourceIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import app.ui.components.ClickableLabel
import kotlinx.coroutines.flow.FlowCollector
import app.theme2.SurfaceComponent

class ComposeViewCollector(private val engagementItem: EngagementItem, private val details: InboxDetails) : FlowCollector<EngagementItem> {
  override suspend fun emit(value: EngagementItem) {
    val item = value
    if (engagementItem.isMessageType) {
        val composeView = details.binding.composeView
        // The composition is disposed when the view tree's lifecycle is destroyed. The strategy is
        // set before setContent so it applies to this content.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
          SurfaceComponent {
            ClickableLabel(
              item.owner?.initials ?: "",
              item.owner?.imgUrl ?: details.requireContext().resourceUri(DrawableResourceIds.avatarPlaceholder),
              {
                // pagedItems.value is read when the label is clicked, not when the content is
                // built.
                details.navigateToItem(details.contextViewModel.pagedItems.value)
              },
              38.dp
            )
          }
        }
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
