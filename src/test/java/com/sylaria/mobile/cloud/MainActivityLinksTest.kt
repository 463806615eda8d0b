/*
 * Drives MainActivity under Robolectric against a StubServer that is started once for the class,
 * with a user signed in before each test by registering a token on the server and writing the same
 * token to the auth token store. Each test first starts and destroys the activity once, so the
 * user and identity are already stored. It then starts the activity again and either hands it a
 * view link through newIntent or starts it with a share intent, and checks where navigation lands.
 * The class teardown closes the server and clears the token store.
 */
package com.sylaria.mobile.cloud

import com.sylaria.mobile.idleUntil
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.R
import auth.authTokenStore
import com.google.gson.JsonParser
import com.sylaria.mobile.core.AuthTokenKey
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.PublisherRoutes
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend

/** MainActivity, signed in, follows a link to a post set and an image shared to the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        // Identity 7 is the id that both post links below carry right after /publisher/post/.
        server.addUser(1, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Sylaria"))
        // The token goes both to the server's accepted list and to the app's store, so the
        // activity starts already signed in.
        server.tokens += "token-1"
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-1" } }
    }

    private fun start(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Returns only once the user store has a current filter and a persisted current profile; a
        // null profile counts as not ready, so callers always assert on a loaded user.
        idleUntil(10_000) { controller.get().userStore.run { currentFilter != null && currentProfile?.isPersisted() == true } }
        return controller
    }

    /**
     * Reads the NavController of the host in fragment_container; the cast throws if anything other
     * than a NavHostFragment sits there.
     */
    private val MainActivity.navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    @Test
    fun aPublisherPostLinkOpensThatPostsDetails() {
        // Signed in before, as a sign-in leaves it: the tab bar then selects its first tab at once, not again each
        // time the user is stored, which would leave the linked screen
        start().pause().stop().destroy()
        val controller = start()
        // As the publishing reminder's notification opens the running app
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://social-planner.example/publisher/post/7/42")))
        val navController = controller.get().navController

        // The first lambda builds the timeout message from the destination reached, so a failure
        // shows where navigation stopped.
        idleUntil(10_000, { "timed out on ${navController.currentDestination}" }) {
            compose.onAllNodesWithText("Hello 42").fetchSemanticsNodes().isNotEmpty()
        }
        // The last path segment 42 is the id of the post set added in startServer, whose caption
        // "Hello 42" the wait above looked for.
        assertEquals(R.id.postDetailsFragment, navController.currentDestination?.id)
        assertEquals(42, navController.currentBackStackEntry!!.arguments!!.getInt("postId"))
        // Full screen, as from the feed: the publishing bar shows, not under the tab bar; back on the feed the tab bar returns
        idleUntil(10_000) { compose.onAllNodesWithText("Publish on Instagram").fetchSemanticsNodes().isNotEmpty() }
        val tabBar = controller.get().requireViewById<View>(R.id.navigation_tab_layout)
        // While the details screen is shown, the tab bar is hidden.
        assertFalse(tabBar.isShown)
        // Back from the details leads to the feed, where the tab bar must show again.
        controller.get().onBackPressedDispatcher.onBackPressed()
        idleUntil(10_000) { tabBar.isShown }
    }

    @Test
    fun aPostLinkWithNoPostIdOpensThePublisherTab() {
        start().pause().stop().destroy()
        val controller = start()
        // No slash after the identity id: no post of the graph matches it
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://social-planner.example/publisher/post/7")))
        val navController = controller.get().navController

        idleUntil(10_000, { "timed out on ${navController.currentDestination}" }) {
            // With no post id in the link, navigation falls back to the publisher tab.
            navController.currentDestination?.id == R.id.publisherFragment
        }
        // The unmatched link must not close the activity.
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun aSharedImageOpensThePostCreatorWithIt() {
        // Signed in before: the user and identity are stored when the app is started by the share
        start().pause().stop().destroy()
        val image = Uri.parse("content://media/external/images/media/5")
        // Here the share intent starts the activity; the image travels as a content Uri in
        // EXTRA_STREAM.
        val controller = start(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image))

        val navController = controller.get().navController
        // Waits until the top back stack entry carries the image's Uri string as presetAsset.
        idleUntil(10_000) { navController.currentBackStackEntry?.arguments?.getString("presetAsset") == image.toString() }
        // The creator has it, also while the first start's onboarding stands over it
        assertEquals(image.toString(), navController.getBackStackEntry(R.id.postCreatorFragment).arguments!!.getString("presetAsset"))
    }

    companion object {
        /**
         * A getter, so each use asks for the application context current at that moment.
         */
        private val context: Context get() = ApplicationProvider.getApplicationContext()

        // Started before the application, whose component builds its clients on the server's address
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer()
            // The engagement backend and the publisher routes are attached to the same server
            // before start is called.
            EngagementBackend(server)
            // Post set 42 holds the caption "Hello 42" and the Instagram share that the first test
            // expects to see on the details screen.
            PublisherRoutes(server).addPostSet(
                JsonParser.parseString(
                    """
                    {"id":42,"title":"Post 42","status":"scheduled","owner":{"id":4},"publish_time":"2030-01-01T10:00:00+0000",
                     "instagram_share":{"id":72,"caption":"Hello 42","type":"image","use_graph_api":0,
                       "accounts":[{"id":11,"remote_id":"ing-11","ing_username":"shop"}],
                       "media_items":[{"type":"image","url":"https://cdn.test/42.jpg","unique_key":"m42"}]},
                     "results":{"instagram":[]},"preview":[]}
                    """,
                ).asJsonObject,
            )
            // Started only after all routes are added.
            server.start()
        }

        @JvmStatic @AfterClass
        fun closeServer() {
            server.close()
            // The token store outlives a test in the process; later tests start signed out.
            runBlocking { context.authTokenStore.edit { it.clear() } }
        }
    }
}
