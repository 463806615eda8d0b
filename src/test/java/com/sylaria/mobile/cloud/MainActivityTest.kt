/*
 * Runs MainActivity inside the real application against one StubServer for the whole class. The
 * server holds the publisher routes, user 42 with identity 7, and two engagement items. signedIn
 * stores an accepted token and runs one throwaway launch until an identity is selected. It then
 * starts the activity a test uses and waits for the inbox tab. Tests drive tabs, the more menu,
 * identity changes, pushes and logouts, and use idleUntil to wait for the server's answers.
 * tearDown destroys the started activity, signs out, restores the one-identity user and empties
 * the crash-report address, so each test starts from the same server and stores.
 */
package com.sylaria.mobile.cloud

import com.sylaria.mobile.idleUntil
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.firebase.messaging.RemoteMessage
import com.sylaria.mobile.fcld.firebase.FaceliftFirebaseMessagingService
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.media.MediaConfig
import app.sentry2.SentryConfigStore
import auth.authTokenStore
import com.google.android.material.tabs.TabLayout
import com.sylaria.mobile.components.BrowserFragment
import com.sylaria.mobile.core.AuthTokenKey
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.InboxItemViewHolder
import com.sylaria.mobile.engagement.ViewResourceIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemStatus
import com.sylaria.mobile.evsara_presentation.view.feed.PublisherFragment
import com.sylaria.mobile.login.WelcomeActivity
import io.sentry.Sentry
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import session.ProfileRepository
import sheet.UpdateBottomSheet
import stubs.server.PublisherRoutes
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend

/** MainActivity from the app's start: the real application and its component, on the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The controller of the activity a test drives, kept so tearDown can pause, stop and destroy
     * it. It stays null until a test starts one.
     */
    private var started: ActivityController<MainActivity>? = null

    companion object {
        // Started before the application, whose component builds its clients on the server's address
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer().start()
            PublisherRoutes(server)
            server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
            // The inbox test expects these two items, with item 2 listed first.
            EngagementBackend(server).items += listOf(item(1, "Where is my invoice?"), item(2, "Nice photo"))
        }

        @JvmStatic @AfterClass
        fun closeServer() {
            server.close()
        }

        /**
         * Every item uses one base time plus id minutes for both dates. Item 1 gets base + 60,000
         * ms and item 2 gets base + 120,000 ms, so a higher id is newer.
         */
        private fun item(id: Int, content: String) = EngagementItem(
            id = "$id", rootId = "$id", type = "FB_COMMENT_TYPE", channel = SocialMediaPlatform.FB, content = content,
            status = ItemStatus(), createdDate = Date(1_700_000_000_000L + id * 60_000L), ubxSortingDate = Date(1_700_000_000_000L + id * 60_000L),
        )
    }

    @After
    fun tearDown() {
        // The safe calls do nothing when no activity was started.
        started?.pause()?.stop()?.destroy()
        // Runs what the teardown of the activity posted before the stores are reset.
        shadowOf(Looper.getMainLooper()).idle()
        // The token store outlives a test in the process; later tests start signed out.
        token(null)
        // Puts back the one-identity user, since some tests replace it with two identities or
        // none.
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
        // Empties the address again, which turns crash reports back off for later tests.
        runBlocking { SentryConfigStore(context).setSentryDsn("").join() }
    }

    /**
     * With a value, adds it to the server's accepted tokens and stores it. With null, clears the
     * whole token store. Tokens are never taken off the server.
     */
    private fun token(token: String?) = runBlocking {
        if (token != null) server.tokens += token
        context.authTokenStore.edit { if (token == null) it.clear() else it[AuthTokenKey.authTokenKey] = token }
    }

    /** Signed in: the activity once its first tab is selected (after the user is loaded). */
    private fun signedIn(): MainActivity {
        // Accepted by the server and stored, so both launches below start signed in.
        token("token-1")
        // As the sign-in leaves it (WelcomeActivity loads the user and identity before the main screen opens; so does a start)
        Robolectric.buildActivity(MainActivity::class.java).setup().apply { idleUntil { get().userStore.currentFilter != null } }
            .pause().stop().destroy()
        // The second launch, kept in started for tearDown, finds the user and identity that the
        // first launch loaded.
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        // The inbox is the first tab's screen. Once it is the nav host's primary fragment, the
        // first tab has opened.
        idleUntil { activity.navHost().childFragmentManager.primaryNavigationFragment is InboxFragment }
        return activity
    }

    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    /**
     * getTabAt returns null past the last tab, and the !! then fails at once.
     */
    private fun MainActivity.tab(position: Int) = requireViewById<TabLayout>(R.id.navigation_tab_layout).getTabAt(position)!!

    /** The bodies of the inbox rows the list shows (none while the list is hidden). */
    private fun InboxFragment.rows(): List<String> {
        val list = requireView().findViewById<RecyclerView>(ViewResourceIds.swipe_list_list)!!
        // isShown is false if the list or any ancestor is hidden, and then no rows are reported.
        if (!list.isShown) return emptyList()
        // Measures and lays out the list at a fixed 1080 by 4000 pixels, so its children are bound
        // rows before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only InboxItemViewHolder rows count. Any other holders in the list are skipped.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<InboxItemViewHolder>().map { it.binding.bodyText.text.toString() }
    }

    /** Clicks the menu entry that shows [text]. */
    private fun Fragment.click(text: String) {
        // Depth-first walk that returns the first ComposeView under the view.
        fun compose(view: View): ComposeView? =
            view as? ComposeView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }
        // Matches a node whose Text property includes text; otherwise searches the children
        // depth-first.
        fun SemanticsNode.find(): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this else children.firstNotNullOfOrNull { it.find() }
        // The unmerged semantics tree keeps each text node separate, so the entry's own text is
        // found.
        var node = (compose(requireView())!!.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.find()
        // Climbs to the nearest ancestor that has a click action. The !! fails if none has one.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun withoutATokenTheSignInScreenOpens() {
        // Signs out explicitly, so the start finds no token whatever ran before.
        token(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        // nextStartedActivity takes the first started intent off Robolectric's queue, so the check
        // below looks only for a second start.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Once: with no session there is no logout to signal
        assertTrue(runCatching { idleUntil(2_000) { shadowOf(activity).nextStartedActivity != null } }.isFailure)
    }

    @Test
    fun aTokenOpensTheInboxTabWithTheServersItems() {
        val activity = signedIn()
        val inbox = activity.navHost().childFragmentManager.primaryNavigationFragment as InboxFragment

        // Newest first: "Nice photo" is item 2, one minute newer than item 1.
        idleUntil { inbox.rows() == listOf("Nice photo", "Where is my invoice?") }
        // tab(0).parent is the TabLayout, whose selected position is the first tab.
        assertEquals(0, activity.tab(0).parent!!.selectedTabPosition)
        // Nothing else was started, so there was no redirect to sign-in.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun eachTabOpensItsScreen() {
        val activity = signedIn()
        // The nav host's primary fragment is the screen of the tab that is open.
        fun screen() = activity.navHost().childFragmentManager.primaryNavigationFragment

        activity.tab(2).select()
        idleUntil { screen() is PublisherFragment }

        // "More" shows the menu over the tab that was open; a link from it opens under "more"
        activity.tab(3).select()
        // The more menu is a ContentSheetDialog fragment in the activity's own fragment manager.
        idleUntil { activity.supportFragmentManager.fragments.any { it is UpdateBottomSheet.ContentSheetDialog } }
        // While the menu shows, the selected tab is still 2.
        assertEquals(2, activity.tab(3).parent!!.selectedTabPosition)
        // single fails if no sheet or more than one sheet is present.
        activity.supportFragmentManager.fragments.filterIsInstance<UpdateBottomSheet.ContentSheetDialog>().single().click("Home")
        idleUntil { screen() is BrowserFragment }
        // Once the link opens, tab 3 becomes the selected tab.
        assertEquals(3, activity.tab(3).parent!!.selectedTabPosition)

        // The instant post flow (a first post starts at its onboarding)
        activity.tab(1).select()
        // The instant post flow is a nested graph, so its screens are recognised by their parent
        // graph's id rather than by fragment type.
        idleUntil { activity.navHost().navController.currentDestination?.parent?.id == R.id.instant_post_graph }

        // Also from the instant post flow, which otherwise hands back to the tab before it
        activity.tab(0).select()
        idleUntil { screen() is InboxFragment }
        // Coming back from the instant post flow leaves the first tab selected.
        assertEquals(0, activity.tab(0).parent!!.selectedTabPosition)
    }

    private fun reportedUser(): io.sentry.protocol.User? {
        var user: io.sentry.protocol.User? = null
        Sentry.configureScope { user = it.user }
        return user
    }

    @Test
    fun theCrashReportsUserFollowsEachUserAndIdentity() {
        // A backend to report to (the bundled address is empty, which turns reports off)
        runBlocking { SentryConfigStore(context).setSentryDsn("https://key@localhost/1").join() }
        // Two identities for this test only; tearDown restores the one-identity user.
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme", 8 to "Globex"))
        val activity = signedIn()
        // currentFilter is the identity the user store selected. The test does not fix whether it
        // is 7 or 8 and derives the other one below.
        val first = activity.userStore.currentFilter!!.id
        // Waits until the Sentry scope carries Ada's email and MediaConfig's x-fcld-user-identity
        // header holds the selected identity's id.
        idleUntil { reportedUser()?.email == "ada@example.com" && MediaConfig.headers["x-fcld-user-identity"] == "$first" }

        // If the first identity is 7, the other is 8; otherwise it is 7.
        val other = if (first == 7) 8 else 7
        activity.userStore.selectIdentity(other)
        // Switching identity updates the header to the new id.
        idleUntil { MediaConfig.headers["x-fcld-user-identity"] == "$other" }
    }

    @Test
    fun aStoredUserWithNoIdentitiesLeftIsLoggedOut() {
        val activity = signedIn()
        // Replaces user 42 with one that has no identities; the refresh below loads that.
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", emptyMap())
        activity.userStore.refresh()

        var next: Intent? = null
        // also keeps the intent, because nextStartedActivity removes it from the queue.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(WelcomeActivity::class.java.name, next!!.component!!.className)
        // The logout left the session's token empty.
        assertEquals("", ProfileRepository(context).token)
    }

    @Test
    fun aMessengerPushShowsOnTheMoreTabsBadge() {
        val activity = signedIn()
        // The badge is a TextView in the more tab's custom view.
        val badge = activity.tab(3).customView!!.findViewById<TextView>(R.id.tab_badge)!!
        // The push service as Android starts it; its component injects the analytics that the application set up
        val service = Robolectric.buildService(FaceliftFirebaseMessagingService::class.java).create().get()
        fun push(vararg data: Pair<String, String>) {
            // Delivers a push with the given data pairs as its data map, then idles so the badge
            // update runs.
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A hidden badge counts as zero.
        fun shown() = if (badge.isVisible) badge.text.toString().toInt() else 0
        val before = shown()

        push("title" to "Post published")
        // A push without the messenger receiver leaves the count unchanged.
        assertEquals(before, shown())
        push("receiver" to "intercom_sdk", "conversation_id" to "7")
        assertEquals(true, badge.isVisible)
        // The intercom_sdk push with a conversation id shows the badge and adds exactly one.
        assertEquals(before + 1, shown())
    }

    @Test
    fun logoutReturnsToSignIn() {
        val activity = signedIn()

        // As the settings' logout does once it is confirmed
        runBlocking { ProfileRepository(context).clear() }
        var next: Intent? = null
        // also keeps the intent, because nextStartedActivity removes it from the queue.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(WelcomeActivity::class.java.name, next!!.component!!.className)
        // The signed-in activity finishes once sign-in opens.
        assertTrue(activity.isFinishing)
    }
}
