/*
 * Runs the inbox fragment inside a WelcomeActivity under a paused main looper, with items seeded
 * on the backend of the EngagementServerTest base. showInbox sets up the activity, waits for the
 * user's filter, adds the fragment and waits until the inbox list is stored. rows then lays the
 * list out at a fixed size and reads each visible row's text. Tests swipe, set sentiment and
 * search through the fragment's own methods, and wait until both the server and the local
 * repository reflect the change. Teardown destroys the activity and drains the main looper.
 */
package com.sylaria.mobile.engagement

import com.sylaria.mobile.idleUntil
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemStatus
import com.sylaria.mobile.login.WelcomeActivity
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The inbox tab: its fragment with the view model and repositories of the app's component, against the engagement server replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InboxFragmentTest : EngagementServerTest() {
    /**
     * One controller per test instance: showInbox sets it up and tearDown takes it down.
     */
    private val activity = Robolectric.buildActivity(WelcomeActivity::class.java)

    /**
     * Each id adds a minute, so a higher id is newer. The list shows newest first, which is why
     * ids 4, 3, 2, 1 read "Great", "Hello", "Nice photo", "Where is my invoice?".
     */
    private fun item(id: Int, content: String, flagged: Boolean = false) = EngagementItem(
        id = "$id", rootId = "$id", type = "FB_COMMENT_TYPE", channel = SocialMediaPlatform.FB, content = content,
        status = ItemStatus(isFlagged = flagged),
        createdDate = Date(1_700_000_000_000L + id * 60_000L), ubxSortingDate = Date(1_700_000_000_000L + id * 60_000L),
    )

    @After
    fun tearDown() {
        // The screen and its view model stop before the store closes.
        activity.pause().stop().destroy()
        // Under the paused looper, the work that the teardown queued runs only when the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragment in a Hilt activity of the app, injected by its component, on the activity's view model, once the user is loaded. */
    private fun showInbox(): InboxFragment {
        val activity = activity.setup().get()
        activity.userStore.refresh()
        idleUntil { activity.userStore.currentFilter != null }
        val fragment = InboxFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The inbox list with its counts is stored once at the start; waiting for it keeps that write before the store closes.
        idleUntil { runBlocking { inboxRepository.inboxes.first() }.isNotEmpty() }
        return fragment
    }

    private fun InboxFragment.list(): RecyclerView = requireView().findViewById<RecyclerView>(ViewResourceIds.swipe_list_list)!!

    /** The texts of the rows the list shows, cards by their body and the search header by its count line. */
    private fun InboxFragment.rows(): List<String> {
        val list = list()
        // Measuring and laying out at 1080 by 4000 makes the list bind its rows, since only
        // laid-out children are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Any holder that is not a card is read as the search header; a row without that title
        // view makes the findViewById!! throw.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.map { holder ->
            when (holder) {
                is InboxItemViewHolder -> holder.binding.bodyText.text.toString()
                else -> holder.itemView.findViewById<TextView>(ViewResourceIds.searchBarTitleText)!!.text.toString()
            }
        }
    }

    /**
     * single throws unless exactly one card shows that content.
     */
    private fun InboxFragment.holder(content: String) = (0 until list().childCount)
        .map { list().getChildViewHolder(list().getChildAt(it)) }
        .filterIsInstance<InboxItemViewHolder>().single { it.item?.content == content }

    @Test
    fun feedShowsTheServersItemsAndSwipesAndSentimentReachTheServer() {
        backend.items += listOf(item(1, "Where is my invoice?"), item(2, "Nice photo", flagged = true), item(3, "Hello"), item(4, "Great"))
        val fragment = showInbox()

        idleUntil { fragment.rows() == listOf("Great", "Hello", "Nice photo", "Where is my invoice?") }

        // In the first inbox a right swipe resolves; a left swipe toggles the flag from the flag state.
        fragment.onSwiped(fragment.holder("Where is my invoice?"), ItemTouchHelper.RIGHT)
        fragment.onSwiped(fragment.holder("Nice photo"), ItemTouchHelper.LEFT)
        fragment.onSwiped(fragment.holder("Hello"), ItemTouchHelper.LEFT)
        fragment.onSentimentChanged(fragment.holder("Great"), 1)
        fun server(id: Int) = backend.items.first { it.id == "$id" }
        // local(1) is expected to be null: the resolved item must be gone from the local store.
        fun local(id: Int) = runBlocking { itemRepository.getItem("$id") }
        idleUntil {
            server(1).status.isResolved && !server(2).status.isFlagged && server(3).status.isFlagged && server(4).manualSentiment == 1 &&
                local(1) == null && local(2)?.status?.isFlagged == false && local(3)?.status?.isFlagged == true && local(4)?.manualSentiment == 1
        }
        // The resolved item leaves the inbox.
        idleUntil { fragment.rows() == listOf("Great", "Hello", "Nice photo") }
    }

    @Test
    fun searchShowsTheCountAndTheMatchingItems() {
        backend.items += listOf(item(1, "Where is my invoice?"), item(2, "Nice photo"))
        val fragment = showInbox()
        idleUntil { fragment.rows().size == 2 }

        // Item 3 is added only on the server after the first load, so it can show up only in a new
        // fetch.
        backend.items += item(3, "Later")
        fragment.search("invoice")

        // The count header comes first, and the non-matching "Nice photo" is dropped.
        idleUntil { fragment.rows() == listOf("1 result for \"invoice\"", "Where is my invoice?") }
        // Selecting the search inbox also refreshes the stored inbox counts (now three open items).
        idleUntil { runBlocking { inboxRepository.inboxes.first() }.firstOrNull { it.id == 0 }?.unresolved == 3 }
    }

    @Test
    fun aLocationItemShowsAmongTheOthers() {
        // Its card holds the maps library's view, which reads the library's styleables
        val location = ItemAttachment(type = "location", title = "Harbour", latitude = 52.1, longitude = 4.3)
        // The location card sits in the same list; its row is read by its body text like any
        // other.
        backend.items += listOf(item(1, "Meet me here").copy(attachment = location), item(2, "Hello"))
        val fragment = showInbox()

        // Newest first again: Hello (id 2) above the location item (id 1).
        idleUntil { fragment.rows() == listOf("Hello", "Meet me here") }
    }
}
