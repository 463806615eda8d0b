/*
 * Tells DiffUtil which feed rows are the same entry, by engagement item id, and whether their
 * contents changed, by equality.
 */
package com.sylaria.mobile.engagement

import androidx.recyclerview.widget.DiffUtil

object InboxItemDiffCallback : DiffUtil.ItemCallback<InboxViewModel.FeedItem>() {
    override fun areContentsTheSame(oldItem: InboxViewModel.FeedItem, newItem: InboxViewModel.FeedItem): Boolean =
        oldItem == newItem

    /**
     * Any two rows that are not EngagementItemEntry both map to null and so count as the same
     * item.
     */
    override fun areItemsTheSame(oldItem: InboxViewModel.FeedItem, newItem: InboxViewModel.FeedItem): Boolean =
        (oldItem as? InboxViewModel.FeedItem.EngagementItemEntry)?.engagementItem?.id ==
            (newItem as? InboxViewModel.FeedItem.EngagementItemEntry)?.engagementItem?.id
}
