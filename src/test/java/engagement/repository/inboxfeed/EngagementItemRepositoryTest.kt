/*
 * Checks the engagement repositories end to end: a `StubServer` with an `EngagementBackend` stands
 * in for the network, and a real Room database serves as the cache. The repositories are built
 * with the generated Dagger factory methods and share one Retrofit instance, one database and one
 * owner repository, so every repository reads the same identity and cached rows. `show` reads a
 * `Pager` through a bare `PagingDataPresenter`, touching an index the way a scrolling list does so
 * the next page is fetched. Tests then compare what was shown, what the server received and what
 * Room holds. Background inbox refreshes outlive each test body, so teardown waits before closing
 * the database, the owner store and the server.
 */
package engagement.repository.inboxfeed

import analytics.FcAnalytics
import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import app.context.repository.MessageTemplatesRepository
import app.error.ExceptionMapper
import app.identity.Identity
import app.identity2.OwnerRepository
import app.identity2.ServerOwners
import app.result.Either
import com.google.gson.JsonParser
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import engagementdi.EngagementApiModule_ProvideEngagementApiFactory
import engagementdi.EngagementDatabaseModule_ProvideEngagementDatabaseFactory
import engagementdi.EngagementItemDaoModule_ProvideEngagementItemDaoFactory
import engagementdi.EngagementRetrofitModule_ProvideEngagementRetrofitFactory
import engagementdi.InboxFeedModule_ProvideInboxFeedStoreFactory
import engagementdi.InboxItemDaoModule_ProvideInboxItemDaoFactory
import engagementdi.InboxStatsModule_ProvideInboxStatsApiFactory
import engagementdi.MessageTemplateDaoModule_ProvideMessageTemplateDaoFactory
import engagementdi.MessageTemplatesModule_ProvideMessageTemplatesServiceFactory
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend
import serverconfig.ServerConfigStore

@RunWith(RobolectricTestRunner::class)
class EngagementItemRepositoryTest {
    /**
     * Seeded in the initializer, so the identity, profile, owner and authorization exist before
     * any repository below is built and reads them.
     */
    private val server = StubServer().start().apply {
        // The signed-in user's identity 7, whose team member 3 (Ann) may own the items of its page p1
        addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
        fun json(text: String) = JsonParser.parseString(text).asJsonObject
        identity(7).profiles += json("""{"id":"1","network_id":"p1","network_identifier":"FB","name":"Page","token_active":1}""")
        identity(7).owners += json("""{"id":"3","display_name":"Ann","is_active":"1"}""")
        // `object_id` 1 is the profile with `id` "1" and network id p1; `owner_ids` [3] makes Ann
        // an allowed owner for its items.
        identity(7).authorizations += json("""{"object_type":"PROFILE","object_id":1,"owner_ids":[3]}""")
    }
    /**
     * Serves the engagement endpoints from the same server; tests fill its `items`, `templates`
     * and `customInboxes` before reading.
     */
    private val backend = EngagementBackend(server)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** The app's identity store, loaded with the signed-in user's identity 7. */
    private val ownerStore = ServerOwners(context)
    /**
     * One repository instance is passed to every repository below, so they all see the same
     * selected identity and filter.
     */
    private val owners = ownerStore.repository
    // Joined as the component joins them
    private val retrofit = EngagementRetrofitModule_ProvideEngagementRetrofitFactory.provideEngagementRetrofit(OkHttpClient(), ServerConfigStore(context))
    /**
     * One database for the item, inbox and template DAOs, so rows written by one repository are
     * visible to the others.
     */
    private val database = EngagementDatabaseModule_ProvideEngagementDatabaseFactory.provideEngagementDatabase(context)
    private val dao = EngagementItemDaoModule_ProvideEngagementItemDaoFactory.provideEngagementItemDao(database)
    private val inboxRepository = InboxRepository(
        context, InboxStatsModule_ProvideInboxStatsApiFactory.provideInboxStatsApi(retrofit), InboxItemDaoModule_ProvideInboxItemDaoFactory.provideInboxItemDao(database),
        InboxFeedModule_ProvideInboxFeedStoreFactory.provideInboxFeedStore(context), owners, ExceptionMapper(context),
    )
    /**
     * Built over `inboxRepository`, so the feed follows whichever inbox is selected there.
     */
    private val repository = EngagementItemRepository(
        EngagementApiModule_ProvideEngagementApiFactory.provideEngagementApi(retrofit), dao, inboxRepository, FcAnalytics(), owners, ExceptionMapper(context),
    )

    private val templateDao = MessageTemplateDaoModule_ProvideMessageTemplateDaoFactory.provideMessageTemplateDao(database)
    /** The reply templates' repository, made when a test first uses it. */
    private val templates by lazy {
        MessageTemplatesRepository(templateDao, MessageTemplatesModule_ProvideMessageTemplatesServiceFactory.provideMessageTemplatesService(retrofit), owners, ExceptionMapper(context))
    }

    /**
     * Both dates are the base time plus one minute per id, so a higher id is newer; for example
     * item 35 is 35 minutes after item 0 would be, and a newest-first feed lists 35 down to 1.
     */
    private fun item(id: Int, content: String = "comment $id") = EngagementItem(
        id = "$id", rootId = "$id", type = "FB_COMMENT_TYPE", channel = SocialMediaPlatform.FB, content = content,
        profiles = listOf(Profile(id = 1, profileId = "p1"), Profile(id = 2, profileId = "p2")),
        createdDate = Date(1_700_000_000_000L + id * 60_000L), ubxSortingDate = Date(1_700_000_000_000L + id * 60_000L),
    )

    @After
    fun tearDown() {
        // The inbox refreshes that the repositories start in the background (at once, and 800 ms
        // after an action) end before the database and the server go.
        Thread.sleep(1000)
        // Closed in this order after the sleep: the database first, then the owner store, then the
        // server the refreshes were calling.
        database.close()
        ownerStore.close()
        server.close()
    }

    /**
     * The empty lambda is the repository's callback argument; the checks here use only the pager
     * it returns.
     */
    private suspend fun showFeed(expected: Int, index: Int? = null) = show(repository.pagedItems { }, expected, index)

    /** Reads the pager the way a list does, reaching [index] once loaded; gives the items shown. */
    private suspend fun <T : Any> show(pager: Pager<Int, T>, expected: Int, index: Int? = null): List<T> = kotlinx.coroutines.coroutineScope {
        // Events are ignored; only `snapshot` and the index access are used, which are enough to
        // drive loading.
        val presenter = object : PagingDataPresenter<T>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
        }
        // `collectLatest` drops an old `PagingData` when the pager emits a new one, as a list
        // adapter does.
        val collecting = launch { pager.flow.collectLatest { presenter.collectFrom(it) } }
        try {
            withTimeout(20_000) {
                while (presenter.snapshot().items.size < expected) {
                    // Reading an item the presenter already has counts as an access, so with 30
                    // loaded and index 29 the presenter asks for the next page; nothing is read
                    // before that size is reached.
                    index?.takeIf { presenter.size > it }?.let { presenter[it] }
                    delay(50)
                }
            }
            presenter.snapshot().items
        } finally {
            // Cancelled in `finally` because `coroutineScope` waits for its children; the endless
            // `collectLatest` would otherwise keep the call from returning.
            collecting.cancel()
        }
    }

    @Test
    fun feedPagesFromServerIntoRoomAndOutOfThePager() = runBlocking {
        // 35 open items and a 36th with resolution 1; the feed is expected to show only the 35.
        backend.items += (1..35).map { item(it) }
        backend.items += item(36).copy(status = item(36).status.copy(resolution = 1))

        // Index 29 is the last item of a 30-item first page, so reading it pulls the second page
        // of 5.
        val shown = showFeed(expected = 35, index = 29)

        assertEquals((35 downTo 1).map { "$it" }, shown.map { it.id })
        // Only requests that carry a cursor are kept, with their query cut before `&sorting`;
        // exactly one must follow the first page, at cursor 30 with limit 30.
        assertEquals(listOf("cursor=30&limit=30"), server.calls.filter { it.path.endsWith("tlm/feed") }.mapNotNull { it.query?.substringBefore("&sorting") }.filter { "cursor" in it })
        // Paged items are also written into Room, not only passed to the pager.
        assertEquals("35", dao.getById("35")?.id)
    }

    @Test
    fun eachItemActionChangesTheItemOnTheServerAndInTheCache() = runBlocking {
        backend.items += item(1)
        val shown = showFeed(expected = 1).single()
        // Pairs the server's copy of item 1 with the cached row, so each check can look at both
        // sides.
        suspend fun both() = backend.items.single { it.id == "1" } to dao.getById("1")!!

        repository.reactTo(shown, "p1", Reaction.LIKE, true).let { assertTrue("$it", it is Either.Right) }
        both().let { (server, cached) ->
            assertEquals(1, server.insights.reactions[Reaction.LIKE])
            assertEquals(1, cached.insights.reactions[Reaction.LIKE])
            // Only profile p1, which reacted, carries "like"; p2 stays empty, and the profile
            // order 1, 2 is kept.
            assertEquals(listOf("like", ""), cached.profiles.map { it.reaction })
            assertEquals(listOf(1, 2), cached.profiles.map { it.id })
        }
        // Each action starts from a fresh read of the cache, so it builds on the cached result of
        // the one before.
        repository.flag(dao.getById("1")!!, true)
        repository.hide(dao.getById("1")!!, true)
        repository.resolve(dao.getById("1")!!, true)
        repository.setOwner(dao.getById("1")!!, 3)
        repository.setSentiment(dao.getById("1")!!, 2)
        repository.changeTag(dao.getById("1")!!, Tag(id = 9), true)
        repository.delete(dao.getById("1")!!, true)
        both().let { (server, cached) ->
            for (it in listOf(server, cached)) {
                assertTrue("${it.status}", it.status.isFlagged && it.status.isHidden && it.status.isResolved && it.status.isDeleted)
                assertEquals(3, it.owner?.id)
                assertEquals(2, it.manualSentiment)
                assertEquals(setOf(9), it.tagIds)
            }
        }
    }

    @Test
    fun theFeedLoadsForTheSelectedIdentityWhileItsFilterIsNotLoaded() = runBlocking {
        backend.items += item(1)
        // Delegates everything to `owners` except `currentFilter`, which reports null as if the
        // filter were not yet loaded.
        val unfiltered = object : OwnerRepository by owners {
            override val currentFilter: Identity? get() = null
        }
        val repository = EngagementItemRepository(
            EngagementApiModule_ProvideEngagementApiFactory.provideEngagementApi(retrofit), dao, inboxRepository, FcAnalytics(), unfiltered, ExceptionMapper(context),
        )

        // The feed must still load item 1 for the selected identity while there is no filter.
        assertEquals(listOf("1"), show(repository.pagedItems { }, expected = 1).map { it.id })
    }

    @Test
    fun anObservedItemIsEmittedOnlyWhileItIsStored() = runBlocking {
        // Item 1 is inserted only after 300 ms, so `first()` must wait for it; emitting before the
        // item exists would make `first()` return too early.
        launch { delay(300); dao.insert(item(1)) }

        assertEquals("1", repository.observeItem("1").first().id)
    }

    @Test
    fun aFailedActionLeavesTheCacheAsItWas() = runBlocking {
        // Stored only in Room; the backend holds no item 2, so the server call fails.
        val missing = item(2)
        dao.insert(missing)

        val result = repository.flag(missing, true)

        assertTrue(result is Either.Left)
        // The cached row keeps its old flag after the failed call.
        assertEquals(false, dao.getById("2")!!.status.isFlagged)
    }

    @Test
    fun theSearchInboxKeepsItsQuery() = runBlocking {
        backend.items += listOf(item(1, "Where is my invoice?"), item(2, "Nice photo"))

        // Selects a search inbox for "invoice", so the feed query should carry that text.
        inboxRepository.selectInbox(inboxRepository.createSearchInbox("invoice"))

        // Only item 1's content contains "invoice".
        assertEquals(listOf("1"), showFeed(expected = 1).map { it.id })
        assertEquals(5, inboxRepository.selectedInboxFlow.value.type)
    }

    @Test
    fun replyTemplatesPageFromTheServerIntoRoomAndOutOfThePager() = runBlocking {
        backend.templates[7] = (1..35).map { MessageTemplate(it, "t$it", "Hello $it") }.toMutableList()

        // Index 29 pulls the second page, so all 35 templates arrive, in ascending id order.
        val shown = show(templates.createPager(), expected = 35, index = 29)

        assertEquals((1..35).toList(), shown.map { it.id })
    }

    @Test
    fun replyTemplatesOfTheIdentityUsedBeforeAreNotListed() = runBlocking {
        // Stored while identity 9 was selected
        templateDao.upsert(listOf(MessageTemplate(99, "old", "from identity 9")))
        backend.templates[7] = mutableListOf(MessageTemplate(1, "t1", "Hello 1"), MessageTemplate(2, "t2", "Hello 2"))

        val shown = show(templates.createPager(), expected = 2)

        // Template 99 sits in Room but not among identity 7's templates, so it must not appear.
        assertEquals(listOf(1, 2), shown.map { it.id })
    }

    @Test
    fun inboxesComeWithTheirUnresolvedCounts() = runBlocking {
        // The refresh the repository starts when it is made ends first, so it can't overwrite the one below
        inboxRepository.inboxes.first { it.isNotEmpty() }
        // Items 1 and 2 are unresolved, item 2 with owner 7; item 3 has resolution 1.
        backend.items += listOf(item(1), item(2).copy(owner = TeamMember(7)), item(3).copy(status = item(3).status.copy(resolution = 1)))
        // The stored unresolved count of 9 must be replaced by the refreshed one.
        backend.customInboxes += Inbox(40, "Reviews", Inbox.filtersFor(2), 7, unresolved = 9)
        backend.customInboxes += Inbox(41, "Shared", Inbox.filtersFor(3), null)

        inboxRepository.refreshInboxes()

        val counts = inboxRepository.inboxes.first().associate { it.name to it.unresolved }
        // "New" counts items 1 and 2 and leaves out resolved item 3; every built-in and custom
        // inbox appears with the count the refresh computed.
        assertEquals(mapOf("New" to 2, "Mine" to 1, "Unassigned" to 1, "Flagged" to 0, "Archive" to 0, "Reviews" to 1, "Shared" to 0), counts)
    }
}
