/*
 * Runs the publish half of the instant post flow on the app's graph against a class-wide stub
 * server. Before each test `signIn` gives the app and the server a shared token and loads user 42.
 * `reviewAndConfirm` hosts the flow's graph, takes the creator and review view models from the
 * flow's back stack entry and fills a post with one Facebook page, one Instagram account and one
 * image. It then runs the test's own settings, goes to the review, waits for its checks and
 * confirms the alert. The tests then inspect what the server received (`routes.posts`,
 * `routes.media`) and the success or error screen. `host`, `creator` and `review` are only set by
 * `reviewAndConfirm`.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import B6.PostStatus
import Z6.PostViewState
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.R
import app.daltebex.storage.SharedDalteBexPreferences
import app.di.ServiceModule
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.login.WelcomeActivity
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.InstantPostRoutes
import stubs.server.StubServer

/** The instant post flow after the creator: review, confirm, upload and success, on the app's own component and graph. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PostPublishFlowTest {
    // A Hilt activity of the app hosts the flow's graph, as MainActivity does
    @get:Rule
    val compose = createAndroidComposeRule<WelcomeActivity>()

    /**
     * Created per test in `signIn`; its `posts`, `media` and `strategies` are what the assertions
     * read.
     */
    private lateinit var routes: InstantPostRoutes
    /**
     * Set in `reviewAndConfirm`, so reading any of these first throws.
     */
    private lateinit var creator: PostCreatorViewModel
    private lateinit var review: PostReviewViewModel
    private lateinit var host: NavHostFragment
    /**
     * Remote ids 555 and 666 are the values the scheduled test expects in the Facebook and
     * Instagram parts of the payload.
     */
    private val page = Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true)
    private val account = Profile(id = 6, name = "acme.shop", channel = SocialMediaPlatform.ING, remoteId = "666", accessToken = true)
    /**
     * Built in the default time zone. Seconds are set to 0, but milliseconds keep the current
     * value, so the checks only compare down to the minute.
     */
    private val date = Calendar.getInstance().apply { set(2030, Calendar.MAY, 4, 9, 30, 0) }.time

    @Before
    fun signIn() {
        routes = InstantPostRoutes(server)
        // The server accepts `token-1`, and the app's token store holds the same value under the
        // auth key.
        server.tokens += "token-1"
        runBlocking { ApplicationProvider.getApplicationContext<Context>().authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-1" } }
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme"))
        val owners = compose.activity.userStore
        // The user store must have a filter before the flow is opened.
        owners.refresh()
        compose.waitUntil(10_000) { owners.currentFilter != null }
    }

    companion object {
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer().start()
        }

        @JvmStatic @AfterClass
        fun closeServer() {
            server.close()
            // Clears the stored token so that it does not carry over into later classes run in the
            // same process.
            runBlocking { ApplicationProvider.getApplicationContext<Context>().authTokenStore.edit { it.clear() } }
        }
    }

    /** Runs the main looper and the screens' frames until [condition] holds: the flow waits on the server's answers, which come in on other threads. */
    private fun await(condition: () -> Boolean) {
        // Polls every 20 ms for up to 15 s, running the main looper and Compose each time. The
        // final assertion fails the test if the condition never held.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
        assertTrue(condition())
    }

    /**
     * Depth-first list of every `TextView`'s text under this view, used to read dialogs and the
     * error bar.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Opens the flow at the creator, fills in the post there with [post], proceeds to the review, waits for the
     * review's checks and confirms; returns the confirmation's texts.
     */
    private fun reviewAndConfirm(approval: Boolean = false, post: PostCreatorViewModel.() -> Unit): List<String> {
        // The user has been through the flow's onboarding
        SharedDalteBexPreferences(ServiceModule.provideSharedPreferences(compose.activity.application)).setCardMediaEnabled(false)
        // Hosting the graph, creating the view models, filling the post and navigating all happen
        // in one pass on the UI thread.
        compose.runOnUiThread {
            host = NavHostFragment.create(R.navigation.daltebex)
            compose.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            // The flow's view models, as its screens take them from the graph
            val flow = host.navController.getBackStackEntry(R.id.instant_post_graph)
            // Built with `HiltViewModelFactory` on the entry's own store and extras, so these are
            // the instances the flow's screens get.
            val models = ViewModelProvider.create(flow.viewModelStore, HiltViewModelFactory(compose.activity, flow.defaultViewModelProviderFactory), flow.defaultViewModelCreationExtras)
            creator = models[PostCreatorViewModel::class.java]
            review = models[PostReviewViewModel::class.java]
            creator.setCaption("Spring sale")
            creator.setProfileSelected(page, true)
            creator.setProfileSelected(account, true)
            // One 80×80 image with a content URI. The upload test expects exactly one media item
            // from it.
            creator.selectedImages.value = listOf(PostViewState.OriginalImageData(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), 0, Uri.parse("content://media/1")))
            // Runs the test's `post` block with `creator` as receiver, after the defaults above
            // and before the move to the review.
            creator.post()
            host.navController.navigate(R.id.action_postCreatorFragment_to_postReviewFragment)
        }
        await { host.navController.currentDestination?.id == R.id.postReviewFragment }
        // The approval check asks the server and then allows publishing, or keeps the post a draft where a strategy applies
        if (approval) {
            // With a strategy, the test waits for the review's availability call and then runs the
            // looper 50 more times, about one second.
            await { server.calls.any { it.path.endsWith("/publisher_content/available") } }
            repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        // Waits until `enabled` equals `approval`: false on the plain path, true once the approval
        // check has answered.
        await { review.enabled.value == approval }
        compose.onNodeWithText("Publish").performClick()
        compose.waitForIdle()
        // The confirmation alert is found by its tag in the graph host's fragment manager.
        val alert = host.childFragmentManager.findFragmentByTag("PUB_REVIEW_ALERT") as DialogFragment
        // The texts are read before the confirm click, after which the alert may be gone.
        val texts = alert.requireView().texts()
        alert.requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        return texts
    }

    @Test
    fun scheduledPostIsUploadedPublishedToItsNetworksAndTheSuccessScreenSaysWhen() {
        // Scheduled mode with the fixed time is set on the creator before the review.
        val confirmation = reviewAndConfirm {
            setPublishMode(PostStatus.SCHEDULED)
            setScheduledDate(date)
        }
        assertTrue("Publish your post" in confirmation)
        await { host.navController.currentDestination?.id == R.id.successFragment }
        compose.onNodeWithText("Your post will be published on May 04, 2030 9:30 AM to the selected profiles.").assertExists()

        // Exactly one post reached the server. Its status, minute, page id 555, account id 666 and
        // media name are checked against what was uploaded.
        val post = routes.posts.single()
        assertEquals("scheduled", post["status"].asString)
        assertTrue(post["publish_time"].asString.startsWith("2030-05-04T09:30"))
        assertEquals("555", post["facebook_post"].asJsonObject["pages"].asJsonArray.single().asJsonObject["fb_id"].asString)
        assertEquals("666", post["instagram_share"].asJsonObject["accounts"].asJsonArray.single().asJsonObject["remote_id"].asString)
        // The single uploaded item's name is the one the Facebook part references.
        val uploaded = routes.media.values.single()["name"].asString
        assertEquals(uploaded, post["facebook_post"].asJsonObject["media_items"].asJsonArray.single().asJsonObject["name"].asString)
    }

    @Test
    fun draftIsStoredAsADraftAndTheSuccessScreenSaysSo() {
        // Draft mode asks for saving rather than publishing, and the server stores the post with
        // status "in_progress".
        assertTrue("Save your draft" in reviewAndConfirm { setPublishMode(PostStatus.DRAFT) })
        await { host.navController.currentDestination?.id == R.id.successFragment }
        compose.onNodeWithText("Your post was saved as a draft.").assertExists()
        assertEquals("in_progress", routes.posts.single()["status"].asString)
    }

    @Test
    fun anApprovalStrategyOfASelectedProfileMakesTheScheduledPostADraft() {
        // The strategy is keyed by a set that names the page of id 5, which every post here
        // selects.
        routes.strategies += setOf("fb-5") to JsonParser.parseString("""{"id":"s1","name":"Review"}""").asJsonObject
        // Although scheduled mode is set, the alert offers saving a draft, and the server receives
        // an "in_progress" post.
        assertTrue("Save your draft" in reviewAndConfirm(approval = true) { setPublishMode(PostStatus.SCHEDULED); setScheduledDate(date) })
        await { host.navController.currentDestination?.id == R.id.successFragment }
        assertEquals("in_progress", routes.posts.single()["status"].asString)
    }

    @Test
    fun failedUploadShowsTheErrorAndReturnsToTheKeptPost() {
        // Upload requests get a 500. `finally` clears the failures, because the server is shared
        // with the other tests of the class.
        server.failures["/api/v1/media/items"] = 500
        try {
            // The error bar slides over the activity's content and away again; what it showed is kept here.
            val shown = mutableListOf<View>()
            // Records every view added to the content view, because the error bar is removed again
            // before the test can look for it.
            compose.activity.findViewById<ViewGroup>(android.R.id.content)!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { shown += child }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
            // No mode is set, so the creator's defaults apply.
            reviewAndConfirm {}
            await { shown.any { "Upload failed" in it.texts() } }
            await { host.navController.currentDestination?.id == R.id.postReviewFragment }
            // No post is created once the upload has failed. The flow returns to the review with
            // the caption, the image and the page still in place.
            assertTrue(routes.posts.isEmpty())
            // The review still shows the post
            assertEquals("Spring sale", creator.captionState.value)
            assertEquals(1, creator.selectedImages.value.size)
            assertTrue(compose.onAllNodesWithText("Acme Page").fetchSemanticsNodes().isNotEmpty())
        } finally {
            server.failures.clear()
        }
    }
}
