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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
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
    private val server = StubServer().start().apply { accounts.accounts["ada@example.com"] = "secret" }

    @get:Rule
    val compose = createAndroidComposeRule<WelcomeActivity>()

    @Before
    fun setUp() {
        server.tokens += "some-other-session"
        // The token store outlives a test in the process; start signed out.
        runBlocking { compose.activity.authTokenStore.edit { it.clear() } }
    }

    @After
    fun tearDown() = server.close()

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** Signs in on the web page as its form would, and hands the page the WebView is sent to next to the screen's client. */
    private fun signInOnTheWebPage() {
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForIdle()
        val webView = webView(compose.activity.window.decorView)!!
        assertEquals("${server.url}/login/mobile", shadowOf(webView).lastLoadedUrl)

        val form = URL("${server.url}/login").openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("email=ada%40example.com&password=secret".toByteArray()) }
        val next = Regex("url=([^\"]+)").find(form.inputStream.reader().readText())!!.groupValues[1]
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(server.url + next)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        compose.runOnUiThread { shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun signingInStoresTheTokenOnceTheConsentIsAcceptedAndOpensTheMainScreen() {
        signInOnTheWebPage()

        // Accept does nothing until both boxes are ticked
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        assertNull(AuthTokenStorage(compose.activity).readToken())

        compose.onAllNodes(isToggleable()).fetchSemanticsNodes().indices.forEach { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.onNodeWithText("Accept").performClick()
        compose.waitUntil(10_000) { compose.activity.isFinishing }

        val token = AuthTokenStorage(compose.activity).readToken()!!
        assertEquals(setOf("some-other-session", token), server.tokens)
        assertEquals("com.sylaria.mobile.cloud.MainActivity", shadowOf(compose.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningTheConsentReturnsToTheLoginAndStoresNothing() {
        signInOnTheWebPage()
        compose.onNodeWithText("Decline").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("Sign in").assertExists()
        assertNull(AuthTokenStorage(compose.activity).readToken())
        assertNull(shadowOf(compose.activity).nextStartedActivity)
    }
}
