/*
 * Tests the welcome screen's sign-in against a stub server that holds one account and its user.
 * Tapping "Sign in" loads the server's mobile login page in a WebView. `signInOnTheWebPage` then
 * posts the login form over HTTP itself, takes the next path out of the reply and hands it to the
 * WebView's client as a navigation, which brings up the consent screen. The tests check that a
 * token is stored and the main screen started only after both boxes are ticked and Accept is
 * pressed, that Decline stores nothing, and that pages on other hosts are not loaded. `setUp`
 * resets the server's token set and clears the token store before every test.
 */
package com.sylaria.mobile.login

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import auth.AuthTokenStorage
import auth.authTokenStore
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WelcomeActivityTest {
    companion object {
        // Started before the application, whose component builds its clients on the server's address
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // The account's password must match the form body posted in `signInOnTheWebPage`.
            // Identity 7 is the filter id the first test expects after sign-in.
            server = StubServer().start().apply {
                accounts.accounts["ada@example.com"] = "secret"
                addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
            }
        }

        @JvmStatic @AfterClass
        fun closeServer() = server.close()
    }

    @get:Rule
    val compose = createAndroidComposeRule<WelcomeActivity>()

    @Before
    fun setUp() {
        // Leaves one unrelated session on the server. The set comparison after sign-in then shows
        // that exactly one new token was added and the existing one kept.
        server.tokens.clear()
        server.tokens += "some-other-session"
        // The token store outlives a test in the process; start signed out.
        runBlocking { compose.activity.authTokenStore.edit { it.clear() } }
    }

    /**
     * Depth-first search from `view` that returns the first `WebView` found, or null if there is
     * none; callers assert non-null with `!!`.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** A page the WebView is sent to, as a link or redirect asks for it (without the app's header). */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        // Reported as a main-frame, gesture-free GET, so the client judges it as a plain page
        // navigation.
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Signs in on the web page as its form would, and hands the page the WebView is sent to next to the screen's client. */
    private fun signInOnTheWebPage() {
        // The button loads the login page into a WebView added to the window. `lastLoadedUrl`
        // shows which page it was pointed at.
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForIdle()
        val webView = webView(compose.activity.window.decorView)!!
        assertEquals("${server.url}/login/mobile", shadowOf(webView).lastLoadedUrl)

        // Posts the form URL-encoded, as a browser would, with `doOutput` set so that the body is
        // sent.
        val form = URL("${server.url}/login").openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("email=ada%40example.com&password=secret".toByteArray()) }
        // Takes everything after `url=` up to the next double quote in the reply as the path to go
        // to next. If the reply has no such part, `!!` fails the test here.
        val next = Regex("url=([^\"]+)").find(form.inputStream.reader().readText())!!.groupValues[1]
        // `shouldOverrideUrlLoading` is called on the UI thread, where the WebView would call it
        // for a link or redirect.
        compose.runOnUiThread { shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(server.url + next)) }
        // The consent screen's Accept button marks the end of the web part.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun signingInStoresTheTokenOnceTheConsentIsAcceptedAndOpensTheMainScreenWithTheUserLoaded() {
        signInOnTheWebPage()

        // Accept does nothing until both boxes are ticked
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        // Nothing has been written to the token store before consent.
        assertNull(AuthTokenStorage(compose.activity).readToken())

        // Toggleable nodes are looked up again for each index, and each one is clicked once.
        compose.onAllNodes(isToggleable()).fetchSemanticsNodes().indices.forEach { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.onNodeWithText("Accept").performClick()
        // The activity finishes once it has started the main screen, so this waits for the end of
        // the accept path.
        compose.waitUntil(10_000) { compose.activity.isFinishing }

        val token = AuthTokenStorage(compose.activity).readToken()!!
        // The server's token set now holds the old session and the new token, and the new token
        // equals the one stored on the device.
        assertEquals(setOf("some-other-session", token), server.tokens)
        // The main screen's inbox loads for the stored identity
        assertEquals(7, compose.activity.userStore.currentFilter!!.id)
        // The started activity is checked by class name only.
        assertEquals("com.sylaria.mobile.cloud.MainActivity", shadowOf(compose.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningTheConsentReturnsToTheLoginAndStoresNothing() {
        signInOnTheWebPage()
        compose.onNodeWithText("Decline").performClick()
        compose.waitForIdle()

        // After Decline the login button is back, the token store is still empty and no activity
        // was started.
        compose.onNodeWithText("Sign in").assertExists()
        assertNull(AuthTokenStorage(compose.activity).readToken())
        assertNull(shadowOf(compose.activity).nextStartedActivity)
    }

    @Test
    fun aLinkToAnotherSiteIsNotLoadedInTheSignInPage() {
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForIdle()
        // Only the login page is loaded here; no sign-in happens in this test.
        val webView = webView(compose.activity.window.decorView)!!

        // Paths the sign-in page may load, on another host
        for (url in listOf("http://elsewhere.example/login", "http://elsewhere.example/")) {
            // Each URL is offered to the client as a navigation. `lastLoadedUrl` still being the
            // login page shows that neither was loaded.
            compose.runOnUiThread { shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url)) }
            compose.waitForIdle()
            assertEquals("${server.url}/login/mobile", shadowOf(webView).lastLoadedUrl)
        }
    }
}
