/*
 * Drives CustomMenuManager from a Robolectric activity that implements LinkListener, against a
 * StubServer that is started for each test instance. The first test signs in with a token the
 * server accepts and gives identity 9 a custom link. It then fetches that identity's links,
 * reopens the menu until the link is listed, clicks it, and checks that the host received the
 * title and URL. The second test clicks About and checks the intent that the application started.
 * Both tests register FcAnalytics and initialize the manager before showing the menu. Teardown
 * closes the server and clears the token store.
 */
package app.menu

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import analytics.FcAnalytics
import app.legacytheme.LegacyThemeConfigurationStore
import auth.authTokenStore
import com.google.gson.JsonParser
import com.sylaria.mobile.core.AuthTokenKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sheet.UpdateBottomSheet
import stubs.server.StubServer
import tracking.AnalyticsRegistry

@RunWith(RobolectricTestRunner::class)
class CustomMenuManagerTest {
    /** Stands where MainActivity stands: it shows the menu and opens the links it is handed. */
    class LinkHostActivity : AppCompatActivity(), LinkListener {
        /**
         * Records every openLink call in order, so the first test can assert that exactly one link
         * was opened and the second test that none was.
         */
        val opened = mutableListOf<Pair<String, String>>()
        override fun openLink(title: String, startUrl: String) {
            opened += title to startUrl
        }
    }

    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own started
     * server, which tearDown closes.
     */
    private val server = StubServer().start()

    @After
    fun tearDown() {
        server.close()
        // The token store outlives a test in the process; later tests start signed out.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().authTokenStore.edit { it.clear() } }
    }

    @Test
    fun aMenuItemOpensItsLink() {
        val activity = Robolectric.buildActivity(LinkHostActivity::class.java).setup().get()
        // The same token is stored in the app and added to the server's accepted tokens on the
        // next line, so requests that carry it are answered as signed in.
        runBlocking { activity.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-3" } }
        server.tokens += "token-3"
        // User 42 has identities 7 and 9, and the link is added only to 9. A menu built for
        // identity 7 would therefore never list "Wiki".
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme", 9 to "Globex"))
        server.identity(9).customLinks += JsonParser.parseString(
            """{"id":"5","title":"Wiki","target":"_blank","url":"https://wiki.example","icon":"leaf","mobile_enabled":true}""",
        ).asJsonObject
        AnalyticsRegistry.register(FcAnalytics())
        CustomMenuManager.initialize(activity)

        // As the identity's collector does: the links of identity 9 (not the first one)
        CustomMenuManager.fetchMenuItems(activity, 9)
        var tabSelected = false
        // onSelected is the callback handed to showMenuForTab. tabSelected turning true shows that
        // the click ran it.
        val wiki = showMenuUntil(activity, "Wiki") { tabSelected = true }
        wiki.click()
        // Runs the work posted by the click before the assertions read its effects.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Wiki" to "https://wiki.example"), activity.opened)
        assertTrue(tabSelected)
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }

    @Test
    fun aboutOpensTheAboutScreenThroughTheAppsDeepLink() {
        val activity = Robolectric.buildActivity(LinkHostActivity::class.java).setup().get()
        AnalyticsRegistry.register(FcAnalytics())
        CustomMenuManager.initialize(activity)

        showMenuUntil(activity, "About") {}.click()

        // MainActivity takes the "about" host to its settings' about screen
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(Uri.parse("faceliftmobile://about"), started.data)
        assertEquals(activity.packageName, started.`package`)
        assertTrue(activity.opened.isEmpty())
    }

    /** Opens the menu as the "more" tab does until it lists [title] (the links arrive in the background). */
    private fun showMenuUntil(activity: LinkHostActivity, title: String, onSelected: () -> Unit): SemanticsNode {
        // Ten-second budget. Each pass dismisses the menu and shows it again, so the new menu is
        // built from whatever links have arrived by then.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs pending main-thread work, such as fetched links, before the menu is built.
            shadowOf(Looper.getMainLooper()).idle()
            CustomMenuManager.showMenuForTab(activity, LegacyThemeConfigurationStore(activity), onSelected)
            shadowOf(Looper.getMainLooper()).idle()
            // The latest dialog is the menu just shown. Its Compose view is found by walking down
            // from the dialog's decor view.
            val root = findCompose(ShadowDialog.getLatestDialog().window!!.decorView)!!
            // The ComposeView's first child is the Compose root. Its unmerged semantics tree keeps
            // each Text node separate, so a title can be matched exactly.
            val node = (root.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            node.find(title)?.let { return it }
            // Once the deadline passes, this fails with the missing title instead of looping
            // forever.
            assertTrue("no $title in the menu", System.currentTimeMillis() < deadline)
            // Dismissed before the retry so the next pass does not stack a second dialog over this
            // one.
            ShadowDialog.getLatestDialog().dismiss()
            Thread.sleep(50)
        }
    }

    /**
     * Depth-first walk that returns the first ComposeView it meets, or null.
     */
    private fun findCompose(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Matches a node whose Text property has an entry equal to text; otherwise searches the
     * children depth-first.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this
        else children.firstNotNullOfOrNull { it.find(text) }

    private fun SemanticsNode.click() {
        var node: SemanticsNode? = this
        // A text node usually carries no click action, so this climbs to the nearest ancestor that
        // has OnClick. The !! fails if no ancestor has one.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
