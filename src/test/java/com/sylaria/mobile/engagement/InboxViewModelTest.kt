/*
 * Drives the inbox view model on the repositories that EngagementServerTest builds, under the
 * paused looper, and reads the rows its paged flow presents. Items placed on the backend come back
 * newest first, and picking another inbox makes the list show only that inbox's items.
 */
package com.sylaria.mobile.engagement

import com.sylaria.mobile.idleUntil
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.InboxViewModel.FeedItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The inbox's view model on its real repositories, against the engagement server replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InboxViewModelTest : EngagementServerTest() {
    /**
     * inboxRepository, itemRepository and owners come from the base class, which builds them on
     * the shared stub server.
     */
    private val viewModel = InboxViewModel(inboxRepository, itemRepository, owners)

    /**
     * The id sets both dates, so id 3 is at 1_700_000_180_000 ms and id 1 at 1_700_000_060_000 ms,
     * which makes higher ids the newer ones.
     */
    private fun item(id: Int, content: String, owner: TeamMember? = null) = EngagementItem(
        id = "$id", rootId = "$id", type = "FB_COMMENT_TYPE", channel = SocialMediaPlatform.FB, content = content,
        owner = owner, createdDate = Date(1_700_000_000_000L + id * 60_000L), ubxSortingDate = Date(1_700_000_000_000L + id * 60_000L),
    )

    /** The rows the list shows once [condition] holds for them. */
    private fun shown(condition: (List<FeedItem>) -> Boolean): List<FeedItem> {
        // presentPagingDataEvent does nothing because only snapshot() is read.
        val presenter = object : PagingDataPresenter<FeedItem>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<FeedItem>) {}
        }
        // collectLatest drops the previous PagingData when the view model emits a new one, as
        // after an inbox change.
        val collecting = MainScope().launch { viewModel.pagedItems.collectLatest { presenter.collectFrom(it) } }
        try {
            idleUntil { condition(presenter.snapshot().items) }
            return presenter.snapshot().items
        } finally {
            // Cancelling in finally stops the collection even when idleUntil fails, so no
            // collector outlives the call.
            collecting.cancel()
        }
    }

    private fun List<FeedItem>.ids() = filterIsInstance<FeedItem.EngagementItemEntry>().map { it.engagementItem.id }

    @Test
    fun aPickedInboxShowsItsItemsFromTheServer() {
        backend.items += listOf(item(1, "Where is my invoice?"), item(2, "Nice photo", owner = TeamMember(7)), item(3, "Unassigned one"))

        assertEquals(listOf("3", "2", "1"), shown { it.size == 3 }.ids())
        assertEquals(3, viewModel.pageIndexFlow.value)

        // Inbox 2 holds the unresolved items with no owner.
        viewModel.changeInbox(viewModel.inboxes.value.single { it.id == 2 })
        // The condition waits for exactly the new inbox's ids, because the previous three rows can
        // still be shown while the new query loads.
        assertEquals(listOf("3", "1"), shown { it.ids() == listOf("3", "1") }.ids())
    }
}
