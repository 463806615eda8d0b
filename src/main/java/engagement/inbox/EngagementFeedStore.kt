/*
 * Holds an ordered list of engagement items in a StateFlow and changes it only by swapping in new
 * lists. Placeholder items with the ids "next_items", "previous_items" and "pending_reply" are
 * removed or replaced as real items arrive. A separate private date records the newest non-brand
 * creation date. latestTimestampFlow publishes a date and reply-time pair only when
 * updateLatestTimestamp is called.
 */
package engagement.inbox

import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EngagementFeedStore {
    private val itemsState = MutableStateFlow<List<EngagementItem>>(emptyList())
    public val items: StateFlow<List<EngagementItem>> = itemsState.asStateFlow()

    private var latestTimestamp: Date = Date(0)

    private val latestTimestampState: MutableStateFlow<Pair<Date?, Long?>> = MutableStateFlow(
        Pair(null, null)
    )
    public val latestTimestampFlow: StateFlow<Pair<Date?, Long?>> =
        latestTimestampState.asStateFlow()

    /**
     * Removes only the first item whose id matches; with no match the same list comes back, so the
     * StateFlow sees an equal value and emits nothing new.
     */
    private fun List<EngagementItem>.withoutItem(itemId: String): List<EngagementItem> {
        val index = indexOfFirst { itemId == it.id }
        return if (index != -1) slice(0 until index) + slice(index + 1 until size) else this
    }

    /**
     * Replaces the first match in place: for ids [a, b, c], oldId b and new item x, the result is
     * [a, x, c]; with no match the list is returned unchanged.
     */
    private fun List<EngagementItem>.withReplacedItem(
        oldId: String,
        newItem: EngagementItem
    ): List<EngagementItem> {
        val index = indexOfFirst { oldId == it.id }
        return if (index != -1) slice(0 until index) + newItem + slice(index + 1 until size) else this
    }

    public fun setNextItems(engagementItems: List<EngagementItem>) {
        itemsState.update { it.withoutItem("next_items") + engagementItems }
    }

    public fun replaceItems(engagementItems: List<EngagementItem>) {
        itemsState.update { _ -> engagementItems }
    }

    public fun setPreviousItems(engagementItems: List<EngagementItem>) {
        itemsState.update {
            val tail = it.withoutItem("previous_items")
            engagementItems + tail
        }
    }

    public fun addItem(engagementItem: EngagementItem) {
        // An id already present is ignored, so a duplicate neither moves in the list nor touches
        // latestTimestamp.
        if (!containsItem(engagementItem.id)) {
            itemsState.update {
                it + engagementItem
            }
            // Only non-brand items with a strictly later createdDate advance it; latestTimestampFlow
            // is not emitted here.
            if (!engagementItem.itemCreator.isBrand && engagementItem.createdDate.after(latestTimestamp)) {
                latestTimestamp = engagementItem.createdDate
            }
        }
    }

    public fun insertPendingAfter(
        pendingEngagementItem: EngagementItem,
        activeEngagementItem: EngagementItem
    ): Int {
        // indexOf compares by equality; if activeEngagementItem is absent it gives -1, so the
        // pending item is inserted at index 0 and 0 is returned.
        val itemIndex = itemsState.value.indexOf(activeEngagementItem) + 1
        itemsState.update {
            it.toMutableList().apply {
                add(itemIndex, pendingEngagementItem)
            }
        }
        return itemIndex
    }

    public fun containsItem(itemId: String): Boolean = itemsState.value.any { it.id == itemId }

    public fun updateItem(engagementItem: EngagementItem) {
        itemsState.update { it.withReplacedItem(engagementItem.id, engagementItem) }
    }

    public fun setPendingReply(newItem: EngagementItem?) {
        if (newItem != null)
            itemsState.update { it.withReplacedItem("pending_reply", newItem) }
        else itemsState.update { it.withoutItem("pending_reply") }
    }

    /**
     * A null date is ignored; otherwise the stored date is overwritten even if it is earlier, and
     * the pair is emitted.
     */
    public fun updateLatestTimestamp(date: Date?, replyTimeSeconds: Long?) {
        if (date != null) {
            latestTimestamp = date
            latestTimestampState.update { Pair(date, replyTimeSeconds) }
        }
    }
}
