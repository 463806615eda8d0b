package com.sylaria.mobile.engagement.context

import analytics.FcAnalytics
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.context.repository.ContextRepository
import app.engagement.di.EngagementModule
import app.error.ExceptionMapper
import app.identity.Identity
import app.identity.User
import app.identity2.OwnerRepository
import app.identity2.TeamOwnerRepository
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.ContextViewModel
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import engagement.repository.inboxfeed.EngagementItemRepository
import engagement.repository.inboxfeed.InboxRepository
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend
import serverconfig.ServerConfigStore

/** The item detail screen's parts on their real repositories, against the engagement server replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InboxDetailsTest {
    private val server = StubServer().start()
    private val backend = EngagementBackend(server)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val owners = TeamOwnerRepository()
    private val retrofit = EngagementModule.provideRetrofit(OkHttpClient(), ServerConfigStore(context))
    private val database = EngagementModule.provideEngagementDatabase(context)
    private val inboxRepository = InboxRepository(
        context, EngagementModule.provideConfigService(retrofit), EngagementModule.provideAttachmentDao(database),
        EngagementModule.provideLocalStore(context), owners, ExceptionMapper(context),
    )
    private val itemRepository = EngagementItemRepository(
        EngagementModule.provideApiService(retrofit), EngagementModule.provideContactDao(database), inboxRepository,
        FcAnalytics(), owners, ExceptionMapper(context),
    )

    private fun item(id: String, type: String, parent: String = id, minute: Int = 0) = EngagementItem(
        id = id, rootId = parent, parentId = parent, type = type, channel = SocialMediaPlatform.FB, content = "text $id",
        createdDate = Date(1_700_000_000_000L + minute * 60_000L), ubxSortingDate = Date(1_700_000_000_000L + minute * 60_000L),
    )

    /** The opened item with 25 replies a minute apart, on the server and in the local store. */
    private fun thread(id: String, type: String): EngagementItem {
        val opened = item(id, type)
        backend.items += opened
        backend.items += (1..25).map { item("$id$it", type, id, it) }
        runBlocking { EngagementModule.provideContactDao(database).insert(opened) }
        return opened
    }

    private fun viewModel(opened: EngagementItem) = ContextViewModel(
        ContextRepository(EngagementModule.provideContextService(retrofit), itemRepository, owners, ExceptionMapper(context)),
        itemRepository,
        SavedStateHandle(mapOf("engagementItem" to opened)),
    )

    @After
    fun tearDown() {
        database.close()
        server.close()
    }

    /** Runs the main looper (the view model's scope) until [condition] holds. */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out: $shownIds" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private var shownIds: Any? = null
    private fun ContextViewModel.ids() = adapter.items.value.map { it.id }.also { shownIds = it }

    @Test
    fun threadPagesForwardAndMessagesPageBackward() {
        val comments = viewModel(thread("c", "FB_COMMENT_TYPE"))
        idleUntil { comments.ids().size == 12 }
        assertEquals(listOf("c") + (1..10).map { "c$it" } + "next_items", comments.ids())
        comments.loadNext()
        idleUntil { comments.ids().size == 22 && comments.isSending.value == false }
        comments.loadNext()
        idleUntil { comments.ids().size == 26 }
        assertEquals(listOf("c") + (1..25).map { "c$it" }, comments.ids())

        // A message thread opens on its newest page and at once loads the page before it.
        val messages = viewModel(thread("m", "FB_MESSAGE_TYPE"))
        idleUntil { messages.ids().size == 22 && messages.isLoading.value == false }
        assertEquals(listOf("previous_items") + (6..15).map { "m$it" } + "m" + (16..25).map { "m$it" }, messages.ids())
        messages.loadPrevious()
        idleUntil { messages.ids().size == 26 }
        assertEquals((1..15).map { "m$it" }, messages.ids().take(15))
    }

    @Test
    fun aReplyJoinsTheThreadAndTheServer() {
        val opened = thread("r", "FB_COMMENT_TYPE")
        val details = viewModel(opened)
        idleUntil { details.ids().size == 12 }
        val sent = runBlocking { details.replyWith(opened, "Thanks!", "p1", false) }.getOrNull()!!
        assertEquals(sent.id, details.ids().last())
        assertEquals("Thanks!", backend.items.single { it.id == sent.id }.content)
        assertEquals("r", backend.items.single { it.id == sent.id }.parentId)
    }
}
