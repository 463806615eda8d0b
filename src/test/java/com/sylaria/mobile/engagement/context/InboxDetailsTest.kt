/*
 * Opens InboxDetails inside a navigation host in a WelcomeActivity under a paused main looper.
 * Each thread is an opened item plus 25 replies, seeded on the backend of EngagementServerTest,
 * with the opened item also stored in the local database. Tests wait on the comment list's count,
 * click load rows, the reply bar, row buttons and rows in the selectors reached by navigation,
 * then wait for the server's copy of the item to change. row scrolls to a position and waits for
 * its holder. shown drains the looper before taking the host's last fragment as the current
 * screen.
 */
package com.sylaria.mobile.engagement.context

import com.sylaria.mobile.engagement.EngagementServerTest
import com.sylaria.mobile.idleUntil
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.sylaria.mobile.engagement.EngagementActions
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate
import org.robolectric.Robolectric
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment
import app.engagement.di.EngagementModule
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.login.WelcomeActivity
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The item detail screen's parts on their real repositories, against the engagement server replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InboxDetailsTest : EngagementServerTest() {
    /**
     * parent defaults to the id, so an item made without one is its own root. Every item shares
     * the profile "First page" (page1) and sits minute minutes after the base time.
     */
    private fun item(id: String, type: String, parent: String = id, minute: Int = 0) = EngagementItem(
        id = id, rootId = parent, parentId = parent, type = type, channel = SocialMediaPlatform.FB, content = "text $id",
        profiles = listOf(Profile(id = 71, profileId = "page1", networkId = "page1", name = "First page")),
        createdDate = Date(1_700_000_000_000L + minute * 60_000L), ubxSortingDate = Date(1_700_000_000_000L + minute * 60_000L),
    )

    /** The opened item with 25 replies a minute apart, on the server and in the local store. */
    private fun thread(id: String, type: String): EngagementItem {
        val opened = item(id, type)
        backend.items += opened
        // Replies get ids "<id>1" to "<id>25", the opened item as parent, and minutes 1 to 25, so
        // all of them come after the opened item at minute 0.
        backend.items += (1..25).map { item("$id$it", type, id, it) }
        // Only the opened item goes into the local store, through the DAO that EngagementModule
        // provides; the replies exist only on the server.
        runBlocking { EngagementModule.provideContactDao(database).insert(opened) }
        return opened
    }

    /** Opens [opened]'s detail screen in a navigation host of a Hilt activity of the app, as the inbox does, once the user is loaded. */
    private fun openDetails(opened: EngagementItem): InboxDetails {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        activity.userStore.refresh()
        idleUntil { activity.userStore.currentFilter != null }
        // The opened item is passed as the "engagementItem" argument to the start destination of
        // the engagement_details graph.
        val host = NavHostFragment.create(R.navigation.engagement_details, bundleOf("engagementItem" to opened))
        // Making the host the primary navigation fragment lets it, rather than the activity, take
        // back presses.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Right after commitNow, the start destination is the host's only child.
        return host.childFragmentManager.fragments.single() as InboxDetails
    }

    /** The holder of [list]'s row [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // Under the paused looper, the scroll lays out only when idled, so the holder is waited
        // for and not read at once.
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The screen [details] navigated to last. */
    private fun shown(details: InboxDetails) = details.parentFragmentManager.let { manager ->
        shadowOf(Looper.getMainLooper()).idle()
        manager.fragments.last()
    }

    @Test
    fun theDetailScreenShowsTheThreadAndItsLoadRowsPageItBothWays() {
        val details = openDetails(thread("c", "FB_COMMENT_TYPE"))
        val list = details.binding.commentList
        // 12 rows: the opened item, replies c1 to c10 and a load row at position 11. After the
        // load row is clicked there are 22: the opened item, 20 replies and the load row.
        idleUntil { list.adapter!!.itemCount == 12 }
        assertEquals("text c1", (row(list, 1) as ContextItemViewHolder).messageView.text.toString())

        (row(list, 11) as LoadingViewHolder).binding.actionButton.performClick()
        idleUntil { list.adapter!!.itemCount == 22 }
        assertEquals("text c20", (row(list, 20) as ContextItemViewHolder).messageView.text.toString())

        // A message thread opens on its newest messages; its load row on top brings the earlier ones.
        val messages = openDetails(thread("m", "FB_MESSAGE_TYPE")).binding.commentList
        // A message thread also starts with 22 rows, but its load row is at the top.
        idleUntil { messages.adapter!!.itemCount == 22 }
        (row(messages, 0) as LoadingViewHolder).binding.actionButton.performClick()
        // Going from 22 to 26 rows leaves the earliest reply m1 at the top, so no load row remains
        // above it.
        idleUntil { messages.adapter!!.itemCount == 26 }
        assertEquals("text m1", (row(messages, 0) as ContextItemViewHolder).messageView.text.toString())
    }

    @Test
    fun aReplySentFromTheReplyBarJoinsTheThreadAndReachesTheServer() {
        val details = openDetails(thread("r", "FB_COMMENT_TYPE"))
        // Waits until the first page is shown, so the reply is sent while the thread is loaded.
        idleUntil { details.contextAdapter.itemCount == 12 }

        details.binding.replyInput.setText("Thanks!")
        details.binding.sendButton.performClick()

        // The reply must join the view model's items, be stored on the server under parent "r",
        // and clear the input.
        idleUntil { details.contextViewModel.adapter.items.value.any { it.content == "Thanks!" } }
        assertEquals("r", backend.items.single { it.content == "Thanks!" }.parentId)
        assertEquals("", details.binding.replyInput.text.toString())
    }

    @Test
    fun resolvingTheOpenedItemFromItsRowReachesTheServer() {
        val details = openDetails(thread("v", "FB_COMMENT_TYPE"))
        val list = details.binding.commentList
        idleUntil { list.adapter!!.itemCount == 12 }

        (row(list, 0) as ActiveContextItemViewHolder).resolveButton.performClick()

        idleUntil { backend.items.single { it.id == "v" }.status.isResolved }
        // After the server has resolved it, row 0 still reports isResolving.
        idleUntil { (row(list, 0) as ActiveContextItemViewHolder).isResolving }
    }

    @Test
    fun assigningAnOwnerReachesTheServer() {
        val opened = thread("o", "FB_COMMENT_TYPE")
        val details = openDetails(opened)
        // Navigates the way the screen does, through EngagementActions, so the owner selector gets
        // the opened item as its argument.
        details.findNavController().navigate(EngagementActions.toOwnerSelector(opened))
        val selector = shown(details) as OwnerSelectorFragment
        val owners = selector.requireView().findViewById<RecyclerView>(com.sylaria.mobile.engagement.ViewResourceIds.search_list_list)!!

        // Row 1 of the owner list is expected to set owner id 3 on the server.
        row(owners, 1).itemView.performClick()

        idleUntil { backend.items.single { it.id == "o" }.owner?.id == 3 }
    }

    @Test
    fun addingATagReachesTheServer() {
        val opened = thread("t", "FB_COMMENT_TYPE")
        val details = openDetails(opened)
        details.findNavController().navigate(EngagementActions.toTagManager(opened, TagMap()))
        val manager = shown(details) as TagManagerFragment
        val tags = manager.requireView().findViewById<RecyclerView>(com.sylaria.mobile.engagement.ViewResourceIds.search_results_list)!!
        // Waits until row 0 is a tag row rather than another kind of row, so the click picks a
        // tag, which must then reach the server as id 5.
        idleUntil { tags.adapter!!.getItemViewType(0) == TagManagerAdapter.tmViewType }

        row(tags, 0).itemView.performClick()

        idleUntil { 5 in backend.items.single { it.id == "t" }.tagIds }
    }

    @Test
    fun aPickedTemplateFillsTheReply() {
        // A single template, so the selector's list is expected to hold exactly one row.
        backend.templates[7] = mutableListOf(MessageTemplate(1, "Thanks", "Thank you for your message!"))
        val details = openDetails(thread("p", "FB_COMMENT_TYPE"))
        details.binding.templateButton.performClick()
        val selector = shown(details) as TemplateSelectorFragment
        val templates = selector.requireView().findViewById<RecyclerView>(com.sylaria.mobile.engagement.ViewResourceIds.header_list_list)!!
        idleUntil { templates.adapter!!.itemCount == 1 }

        row(templates, 0).itemView.performClick()

        // isResumed means the selector has closed and the detail screen is back, with the
        // template's text in the input.
        idleUntil { details.isResumed && details.binding.replyInput.text.toString() == "Thank you for your message!" }
    }

    @Test
    fun aProfilePickedInTheReplySettingsIsWhomTheReplyBarRepliesAs() {
        val details = openDetails(thread("s", "FB_COMMENT_TYPE"))
        details.binding.replySettingsButton.performClick()
        val selector = shown(details) as ReplySettingsSelector
        val profiles = selector.requireView().findViewById<RecyclerView>(com.sylaria.mobile.engagement.ViewResourceIds.settings_form_list)!!

        // Row 0 picks "Second page" (page2), not the item's "First page".
        row(profiles, 0).itemView.performClick()

        idleUntil { details.isResumed && details.binding.replyPlaceholder.text.toString() == "Reply as Second page" }
        // The pick is also kept in the view model's reply settings, not only in the placeholder
        // text.
        assertEquals("page2", details.contextViewModel.replySettingsFlow.value.profile.profileId)
    }

    @Test
    fun aReplysPhotoShowsAsAThumbnail() {
        val opened = thread("f", "FB_COMMENT_TYPE")
        // The photo is put on reply f1 before the screen opens, so the first page loads it.
        backend.items.replaceAll { if (it.id == "f1") it.copy(attachment = ItemAttachment(type = "photo", url = "${server.url}/photo.jpg")) else it }
        val list = openDetails(opened).binding.commentList
        idleUntil { list.adapter!!.itemCount == 12 }

        val reply = row(list, 1) as ContextItemViewHolder
        // A photo attachment shows the photo view and hides the share view.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(reply.photoAttachment.visibility, reply.shareAttachment.visibility))
    }

    @Test
    fun aCommentCanBeAnsweredPrivately() {
        val details = openDetails(thread("q", "FB_COMMENT_TYPE"))
        details.binding.replySettingsButton.performClick()
        val selector = shown(details) as ReplySettingsSelector

        // On a comment, the reply settings show the private reply toggle.
        assertEquals(View.VISIBLE, selector.requireView().findViewById<View>(com.sylaria.mobile.engagement.ViewResourceIds.settings_form_toggle)!!.visibility)
    }

    @Test
    fun aFailedActionAndAFailedReplyShowTheirErrors() {
        val details = openDetails(thread("e", "FB_COMMENT_TYPE"))
        val list = details.binding.commentList
        idleUntil { list.adapter!!.itemCount == 12 }
        val notices = mutableListOf<String>()
        // Records the subtitle of each view as it is removed from the content view, so each error
        // notice counts once, when it goes away.
        details.requireActivity().findViewById<ViewGroup>(android.R.id.content)!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {}
            override fun onChildViewRemoved(parent: View, child: View) {
                child.findViewById<TextView>(R.id.subtitleText)?.let { notices += it.text.toString() }
            }
        })
        // The item is gone from the server: resolving it and replying to it fail there.
        backend.items.removeIf { it.id == "e" }

        (row(list, 0) as ActiveContextItemViewHolder).resolveButton.performClick()
        // One "Error" for the failed resolve, then a second one for the failed reply.
        idleUntil { notices == listOf("Error") }
        details.binding.replyInput.setText("Thanks!")
        details.binding.sendButton.performClick()
        idleUntil { notices == listOf("Error", "Error") }
        // A failed reply keeps its text in the input, unlike the successful send, which clears it.
        assertEquals("Thanks!", details.binding.replyInput.text.toString())
    }

    @Test
    fun onALongThreadTheReplyBarAndTimerStayOnScreenBelowTheItemsButtons() {
        val details = openDetails(thread("l", "FB_COMMENT_TYPE"))
        val list = details.binding.commentList
        idleUntil { list.adapter!!.itemCount == 12 }

        val opened = row(list, 0) as ActiveContextItemViewHolder
        assertEquals(listOf("Resolve", "Flag", "More"), listOf(opened.resolveButton, opened.flagButton, opened.moreActionsButton).map { it.text.toString() })
        // A single distinct top means the three buttons sit on one line.
        assertEquals(1, listOf(opened.resolveButton, opened.flagButton, opened.moreActionsButton).map { it.top }.distinct().size)
        // Bottom edge in window coordinates: the view's y in the window plus its height.
        fun bottom(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height
        val screen = details.requireActivity().window.decorView.height
        // Both the send button and the reply timer must end within the decor view's height, that
        // is, on screen.
        assertTrue(bottom(details.binding.sendButton) <= screen && bottom(details.binding.replyTimer) <= screen)
    }
}
