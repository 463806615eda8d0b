/*
 * PublisherFixture joins PostSetRepositoryImpl as the component does: an in-memory
 * PublisherDatabase, services from the generated module factories, and an identity store loaded
 * from the stub server. postSet registers post sets on the server's publisher routes. The tests
 * drive the feed view model through paging, an error followed by a retry, post details, and
 * marking manual accounts done, then check the calls the server recorded. waitFor polls and idles
 * the main looper, and on timeout it fails with the state that describe reports.
 */
package postset.repository

import android.app.Application
import app.identity2.ServerOwners
import android.os.Looper
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_data.local.PublisherDatabase
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.fail
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import postplandi.GraphqlModule_ProvideGraphqlServiceFactory
import postplandi.PublisherMetaModule_ProvidePublisherMetaServiceFactory
import postplandi.PublisherPlannerModule_ProvidePublisherPlannerServiceFactory
import postset.PostSetViewModel
import analytics.FcAnalytics
import app.postdetails.PostDetailsViewModel
import profile.ProfileStatus
import serverconfig.ServerConfigStore
import stubs.server.PublisherRoutes
import stubs.server.StubServer
import uploadstatus.UploadStatusProvider
import okhttp3.OkHttpClient

/** The repository joined as the app component joins it, against the server replacement. */
class PublisherFixture(val server: StubServer = StubServer().start()) : AutoCloseable {
    val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds the post sets, campaigns, websites and page locations the publisher endpoints serve.
     */
    val publisher = PublisherRoutes(server)

    /**
     * Properties and init blocks run in declaration order, so this block adds the user and owner
     * to the server before the identity store below is created.
     */
    init {
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme"))
        // The owner is only added when the identity has none, so a server passed in with its own
        // owners keeps them.
        if (server.identity(9).owners.isEmpty()) server.identity(9).owners += JsonParser.parseString("""{"id":"4","display_name":"Ann Lee","is_active":"1"}""").asJsonObject
    }

    /** The app's identity store, loaded with the signed-in user's identity 9, whose team has member 4 (Ann Lee). */
    private val ownerStore = ServerOwners(context)
    val owners = ownerStore.repository
    val database: PublisherDatabase
    val repository: PostSetRepositoryImpl

    /**
     * Runs after owners is set, because the repository needs it.
     */
    init {
        val config = ServerConfigStore(context)
        val http = OkHttpClient()
        // Main-thread queries are allowed so the tests can call the DAO directly from their own
        // thread.
        database = Room.inMemoryDatabaseBuilder(context, PublisherDatabase::class.java).allowMainThreadQueries().build()
        repository = PostSetRepositoryImpl(
            database,
            PublisherPlannerModule_ProvidePublisherPlannerServiceFactory.providePublisherPlannerService(http, config),
            GraphqlModule_ProvideGraphqlServiceFactory.provideGraphqlService(http, config),
            PublisherMetaModule_ProvidePublisherMetaServiceFactory.providePublisherMetaService(http, config),
            Dispatchers.IO,
            owners,
        )
    }

    /** A post set due in [hoursFromNow]; an Instagram share with use_graph_api 0 is published by hand. */
    fun postSet(id: Int, hoursFromNow: Long, status: String = "scheduled", manual: Boolean = false): JsonObject =
        JsonParser.parseString(
            """
            {"id":$id,"title":"Post $id","status":"$status","owner":{"id":4},
             "publish_time":"${OffsetDateTime.now(ZoneOffset.UTC).plusHours(hoursFromNow).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))}",
             "facebook_post":{"id":${if (manual) 0 else 50 + id},"message":"Hello $id","type":"2","link_url":"https://shop.test/$id"},
             "instagram_share":{"id":${if (manual) 30 + id else 0},"caption":"Hello $id","type":"image","use_graph_api":${if (manual) 0 else 1},
               "location":"loc-1",
               "accounts":[{"id":11,"remote_id":"ing-11","ing_username":"shop"},{"id":12,"remote_id":"ing-12","ing_username":"cafe"}],
               "media_items":[{"type":"image","url":"https://cdn.test/$id.jpg","unique_key":"m$id"}]},
             "campaign":{"campaign_id":5},"results":{"instagram":[]},"preview":[]}
            """
        ).asJsonObject.also(publisher::addPostSet)

    /**
     * Closes the database, then the identity store, then the server.
     */
    override fun close() {
        database.close()
        ownerStore.close()
        server.close()
    }
}

@RunWith(RobolectricTestRunner::class)
class PostSetRepositoryTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own fixture, server and database.
     */
    private val fixture = PublisherFixture()
    private val repository = fixture.repository

    @After
    fun close() = fixture.close()

    @Test
    fun feedShowsTheServersPostSetsOfTheFilterAndPagesOn() = runBlocking {
        (1..35).forEach { fixture.postSet(it, hoursFromNow = it.toLong()) }
        // A draft that the Scheduled filter has to leave out.
        fixture.postSet(99, hoursFromNow = 2, status = "draft")
        val feed = PostSetViewModel(repository, fixture.owners, UploadStatusProvider(fixture.context))
        val scheduled = feed.filters.first { it.title == "Scheduled" }
        feed.selectFilter(scheduled)
        // Runs the main-thread work that selectFilter queued before feedState is read.
        shadowOf(Looper.getMainLooper()).idle()

        val presenter = object : PagingDataPresenter<FeedEntry>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<FeedEntry>) = Unit
        }
        // Shown in waitFor's failure message: the size, the ids loaded so far and the load state.
        describe = { "${presenter.size} ${presenter.snapshot().map { it?.preliminaryPost?.id }} ${presenter.loadStateFlow.value}" }
        // Collects on IO so the runBlocking thread stays free to idle the main looper in waitFor.
        val collecting = launch(Dispatchers.IO) { feed.feedState.value.flow.collectLatest(presenter::collectFrom) }
        // The first page is 30 entries, and every one of them must be loaded, not a null
        // placeholder.
        waitFor { presenter.size >= 30 && presenter.snapshot().all { it != null } }
        assertEquals((1..30).toList(), presenter.snapshot().take(30).map { it!!.preliminaryPost.id })
        // The owner is given only as id 4; the name comes from the identity's team.
        assertEquals("Ann Lee", presenter.snapshot().first()!!.preliminaryPost.owner?.name)

        // Reading the last item of the first page makes the second page load.
        presenter[29]
        waitFor { presenter.size == 35 }
        assertEquals((1..35).toList(), presenter.snapshot().map { it?.preliminaryPost?.id })
        collecting.cancelAndJoin()

        val pages = fixture.server.calls.filter { it.path.endsWith("/planner/mobile") }.map { call ->
            call.query!!.split("&").first { it.startsWith("page=") }
        }
        // distinct lets the same page be requested more than once and still pass.
        assertEquals(listOf("page=1", "page=2"), pages.distinct())
    }

    @Test
    fun aServerErrorOnRefreshIsShownAsAnErrorThatARetryRecoversFrom() = runBlocking {
        fixture.postSet(1, hoursFromNow = 1)
        // Every planner request fails with 500 until the failures are cleared.
        fixture.server.failures["/publisher/api/v1/publisher/planner/mobile"] = 500
        val feed = PostSetViewModel(repository, fixture.owners, UploadStatusProvider(fixture.context))
        feed.selectFilter(feed.filters.first { it.title == "Scheduled" })
        shadowOf(Looper.getMainLooper()).idle()

        val presenter = object : PagingDataPresenter<FeedEntry>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<FeedEntry>) = Unit
        }
        describe = { "${presenter.size} ${presenter.loadStateFlow.value}" }
        val collecting = launch(Dispatchers.IO) { feed.feedState.value.flow.collectLatest(presenter::collectFrom) }
        // Not the end of the feed: the feed's error state, with its retry
        waitFor { presenter.loadStateFlow.value?.mediator?.refresh is LoadState.Error }

        // Clears the failure first, so the retried load succeeds.
        fixture.server.failures.clear()
        presenter.retry()
        waitFor { presenter.size == 1 && presenter.snapshot().single()?.preliminaryPost?.id == 1 }
        collecting.cancelAndJoin()
    }

    @Test
    fun aPostSetComesWithItsDetails() = runBlocking {
        fixture.postSet(7, hoursFromNow = 1)
        // Campaign 5, the website keyed by post 7's facebook link_url and location loc-1 all match
        // fields that postSet wrote into post 7.
        fixture.publisher.campaigns[5] = JsonParser.parseString(
            """{"id":5,"title":"Spring sale","startDate":"2024-03-01T00:00:00+0000","campaignType":{"color":"#ff0000"}}"""
        ).asJsonObject
        fixture.publisher.websites["https://shop.test/7"] = JsonParser.parseString("""{"title":"Shop"}""").asJsonObject
        fixture.publisher.addPageLocation("loc-1", JsonParser.parseString("""{"id":"loc-1","name":"Berlin"}""").asJsonObject)

        // The post is loaded before its details are read.
        val post = repository.getPost(7).first()
        val details = repository.getDetails(7).first()

        assertTrue(post.hasDetails)
        assertEquals("Spring sale", details.campaign?.name)
        assertEquals("#ff0000", details.campaign?.type?.color)
        assertEquals("Shop", details.websiteDetailsMap[SocialMediaPlatform.FB]?.title)
        assertEquals("Berlin", details.pageLocation?.name)
    }

    @Test
    fun markingManualProfilesDoneReachesTheServer() = runBlocking {
        // Manual means the instagram_share has use_graph_api 0 and the facebook_post has id 0; its
        // accounts are ing-11 and ing-12.
        fixture.postSet(8, hoursFromNow = 1, manual = true)
        // The post details screen's view model, as the app component builds it
        val details = PostDetailsViewModel(fixture.context, repository, FcAnalytics())
        details.setPost(8)
        // Waits until both the post with its details and the details flow are loaded, so the
        // accounts can be read.
        waitFor { details.postSetFlow.value?.hasDetails == true && details.postDetailsFlow.value != null }
        // Takes ing-11, the first account.
        val account = details.postSetFlow.value!!.instagramShare.accounts.first()

        details.markManualProfilesAsDone(listOf(account), manual = false)
        // Waits for the loading flow to turn true before reading the server's calls.
        waitFor { details.loadingFlow.value }

        val callback = fixture.server.calls.single { it.path.endsWith("/instagram/app/callback") }
        assertTrue(callback.query!!.contains("publisher_id=8"))
        val stored = fixture.publisher.postSets.single { it["id"].asInt == 8 }
        // The server route updated the stored post set's first account.
        assertEquals(3, stored.getAsJsonObject("instagram_share").getAsJsonArray("accounts")[0].asJsonObject["status"].asInt)
        assertEquals(ProfileStatus.DONE, repository.getDetails(8).first().accountCompletionState["ing-11"])
        assertTrue(fixture.database.postSetDao().getById(8)!!.instagramShare.accounts.first().isStatusThree)

        // The server's results mark the account done when the post is loaded again
        repository.getPost(8).first()
        assertEquals(ProfileStatus.DONE, repository.getDetails(8).first().accountCompletionState["ing-11"])
    }

    @Test
    fun aFailedCallbackLeavesTheProfileNotDone() = runBlocking {
        fixture.postSet(8, hoursFromNow = 1, manual = true)
        // Loads post 8 before the failure is set, so only the callback fails.
        val post = repository.getPost(8).first()
        fixture.server.failures["/publisher/api/v1/publisher/instagram/app/callback"] = 500

        // drop(1) leaves only ing-12, and the call reports failure with false.
        assertFalse(repository.markProfilesAsDone(post, post.instagramShare.accounts.drop(1)))
        assertEquals(ProfileStatus.NOT_DONE, repository.getDetails(8).first().accountCompletionState["ing-12"])
    }

    /**
     * Set by each paging test to describe its presenter; empty otherwise.
     */
    private var describe: () -> String = { "" }

    /**
     * Checks every 20 ms for up to 10 s, idling the main looper first. A successful loop returns
     * Unit, so the elvis only runs on timeout, when withTimeoutOrNull gives null.
     */
    private suspend fun waitFor(condition: () -> Boolean) = withTimeoutOrNull(10_000) {
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(20)
        }
    } ?: fail("timed out: " + describe())
}
