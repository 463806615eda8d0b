/*
 * Tests the publisher feed against a stub server in Robolectric. The class-wide server and its
 * user are set up before any instance exists. Each test then seeds three post sets in the fixture,
 * reloads the signed-in user and hosts the publisher graph in the activity. The tests check which
 * cards each feed filter shows, that a card opens its details through the graph, and that a post
 * to publish by hand offers the store page when no app can take the share. `host` is set in
 * `setUp` and read by the tests through its `navController`.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import analytics.FcAnalytics
import app.R
import app.theme.ThemeConfigStore
import com.sylaria.mobile.login.WelcomeActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import postset.repository.PublisherFixture
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PublisherFragmentTest {
    private val fixture = PublisherFixture(server)
    /**
     * Assigned on the UI thread in `setUp`; tests read its `navController` to check and drive
     * navigation.
     */
    private lateinit var host: NavHostFragment
    /**
     * Handed to `showFilterPicker`, which the first test opens directly rather than through the
     * tab's header.
     */
    private val themeStore = ThemeConfigStore(fixture.context)

    // The app's component builds the feed's and the details' view models, for screens hosted by a Hilt activity
    @get:Rule
    val compose = createAndroidComposeRule<WelcomeActivity>()

    @Before
    fun setUp() {
        // Three post sets, two, three and four hours ahead: 1 plain, 2 manual, 3 a draft. The
        // filter test expects all three under the first filter and only 2 under "Publish by hand".
        fixture.postSet(1, hoursFromNow = 2)
        fixture.postSet(2, hoursFromNow = 3, manual = true)
        fixture.postSet(3, hoursFromNow = 4, status = "draft")
        // The graph is only added once the user store's refresh has set `currentFilter`;
        // `waitUntil` fails the test after 10 s.
        val owners = compose.activity.userStore
        owners.refresh()
        compose.waitUntil(10_000) { owners.currentFilter != null }
        compose.runOnUiThread {
            // `commitNow` adds the host synchronously, so `host.navController` is usable as soon
            // as `runOnUiThread` returns.
            host = NavHostFragment.create(R.navigation.publisher)
            compose.activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }

    /**
     * Only the fixture's database is per test; the server stays up until `closeServer`.
     */
    @After
    fun tearDown() = fixture.database.close()

    companion object {
        // Started before the application, whose component builds the publisher's clients on its address
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer().start()
            // User 42 with a single identity, 9, which the user store's filter is built from.
            server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme"))
        }

        @JvmStatic @AfterClass
        fun closeServer() = server.close()
    }

    /**
     * Uses `onAllNodesWithText`, so zero matches is only "not yet" and several matches do not
     * fail. The 30 s limit covers the loads from the stub server.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun feedShowsTheServersPostSetsOfTheSelectedFilter() {
        // "All upcoming" is the filter of a first start: every planned post set, drafts too
        waitForText("Post 1")
        // Post 1 and Post 3 are the earliest and latest of the seeded sets. Once both have
        // appeared, Post 2 must already be there.
        waitForText("Post 3")
        compose.onNodeWithText("Post 2").assertExists()

        // The filter picker that the tab's header opens: only the post sets to publish by hand
        compose.runOnUiThread { PublisherFragment.showFilterPicker(compose.activity, themeStore, FcAnalytics()) }
        // The picker is shown asynchronously, so the test waits for its option before clicking it.
        waitForText("Publish by hand")
        compose.onNodeWithText("Publish by hand").performClick()
        // Post 1 disappearing shows that the list was reloaded under the new filter. Only after
        // that do the checks on Post 2 and Post 3 tell anything.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Post 1").fetchSemanticsNodes().isEmpty() }
        waitForText("Post 2")
        compose.onNodeWithText("Post 3").assertDoesNotExist()
        // Kept for the next start under the feed filter's own key
        assertEquals(1, fixture.context.getSharedPreferences("fcmobile_preferences", 0).getInt("preferred_instant_post_key", 0))
    }

    @Test
    fun aCardOpensItsDetails() {
        // The card can only be clicked once the first load has shown it.
        waitForText("Post 1")
        compose.onNodeWithText("Post 1").performClick()
        compose.waitForIdle()

        // The click navigates through the graph. The destination and its `postId` argument, 1 for
        // the card of Post 1, are read from the back stack.
        val navController = host.navController
        assertEquals(R.id.postDetailsFragment, navController.currentDestination?.id)
        assertEquals(1, navController.currentBackStackEntry?.arguments?.getInt("postId"))
        // The details show the post set's own message once it is loaded
        waitForText("Hello 1")
    }

    @Test
    fun aPostToPublishByHandNeedsTheInstagramApp() {
        waitForText("Post 2")
        // Opens post set 2, the manual one, by route, with `preferrManualNetwork` set.
        compose.runOnUiThread { host.navController.navigate(FeedNavigation.createRoute(2, preferrManualNetwork = true)) }
        waitForText("Publish on Instagram")
        compose.onNodeWithText("Publish on Instagram").performClick()

        // Without the Instagram app there is nothing to share to: the store page is offered instead
        waitForText("Install Instagram")
        // The store intent is registered with the shadow package manager only after the prompt is
        // shown. The click then resolves to it, and Robolectric records it as the next started
        // activity.
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"))
        shadowOf(fixture.context.packageManager).addResolveInfoForIntent(storePage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                name = "Store"
                packageName = "com.android.vending"
                applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
            }
        })
        compose.onNodeWithText("Install Instagram").performClick()
        // Only the intent's data is compared, so any component chosen to handle it passes.
        assertEquals(storePage.data, shadowOf(fixture.context).nextStartedActivity.data)
    }
}
