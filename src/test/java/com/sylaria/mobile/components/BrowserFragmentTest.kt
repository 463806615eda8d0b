/*
 * Checks two rules of `BrowserFragment`: which pages get the JavaScript bridge, and where links
 * and the start page are opened. Hosted in `BridgeHost`, which implements
 * `JavascriptBridgeProvider`, the fragment registers the host's interface under "Android" only for
 * pages under `R.string.home_url`. Its `WebViewClient` keeps links under that URL in the WebView
 * and hands other links to an outside activity. A second host offers no bridge and is used to
 * check that the start URL is loaded. That check also taps retry, then confirms in the
 * `AlertDialogFragment` that appears, and expects an `ACTION_VIEW` intent for that URL.
 */
package com.sylaria.mobile.components

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.alert.AlertDialogFragment
import common.JavascriptBridgeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import web.WebViewArgs

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A host that gives the browser a native bridge, as MainActivity does. */
    class BridgeHost : AppCompatActivity(), JavascriptBridgeProvider {
        // Any object will do: the checks only look at whether something is registered under
        // `javascriptInterfaceName`.
        override val javascriptInterface = Any()
        // The same name the assertions pass to `getJavascriptInterface`.
        override val javascriptInterfaceName = "Android"
        override val requestHeaders = emptyMap<String, String>()
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheBridgeAndOtherSitesOpenOutside() {
        val host = Robolectric.buildActivity(BridgeHost::class.java).setup().get()
        // Each call adds another fragment to the same host's content view and commits it
        // synchronously, so the returned WebView already has its settings, interface and client.
        fun open(url: String) = BrowserFragment().apply { arguments = WebViewArgs(url).toBundle() }
            .also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
            .requireView().requireViewById<WebView>(R.id.webView)

        // A start page outside the app's home URL gets no interface under "Android".
        assertNull(shadowOf(open("https://wiki.example/start")).getJavascriptInterface("Android"))

        // A page under the home URL, so here the bridge must be registered.
        val own = open(host.getString(R.string.home_url) + "dashboard")
        assertNotNull(shadowOf(own).getJavascriptInterface("Android"))
        // A minimal main-frame GET with a user gesture, enough for `shouldOverrideUrlLoading` to
        // decide by the URL.
        fun link(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // `false` means the WebView keeps loading the page itself, as for the app's own posts
        // page.
        assertFalse(shadowOf(own).webViewClient.shouldOverrideUrlLoading(own, link(host.getString(R.string.home_url) + "posts")))
        // `true` means the client took over the load instead of the WebView.
        assertTrue(shadowOf(own).webViewClient.shouldOverrideUrlLoading(own, link("https://wiki.example/")))
        // The foreign link was handed to an activity with the link as its data.
        assertEquals("https://wiki.example/", shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun loadsTheStartUrlAndOpensItOutsideAfterConfirming() {
        // Added to a plain `AppCompatActivity`, which offers no bridge, to show the start URL
        // loads without one.
        val browser = BrowserFragment().apply { arguments = WebViewArgs("https://example.org/help").toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, browser).commitNow()
        val webView = browser.requireView().requireViewById<WebView>(R.id.webView)
        // The fragment loads its argument URL when its view is created.
        assertEquals("https://example.org/help", shadowOf(webView).lastLoadedUrl)

        browser.requireView().requireViewById<Button>(R.id.retryButton).performClick()
        // Tapping retry queues the dialog's transaction; idling commits it so the fragment list
        // holds it.
        ShadowLooper.idleMainLooper()
        // `single()` throws if there are zero or several such dialogs, so the tap must add exactly
        // one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        dialog.requireView().requireViewById<Button>(R.id.helpButton).performClick()
        ShadowLooper.idleMainLooper()

        // The confirmation opens the start URL in an outside viewer, not in the WebView.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/help", opened.dataString)
    }
}
