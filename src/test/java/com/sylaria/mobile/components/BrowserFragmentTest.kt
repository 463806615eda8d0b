package com.sylaria.mobile.components

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.alert.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import web.WebViewArgs

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    /**
     * JUnit creates a new test instance per test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun loadsTheStartUrlAndOpensItOutsideAfterConfirming() {
        val browser = BrowserFragment().apply { arguments = WebViewArgs("https://example.org/help").toBundle() }
        // commitNow so the fragment's view exists before it is read below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, browser).commitNow()
        val webView = browser.requireView().requireViewById<WebView>(R.id.webView)
        assertEquals("https://example.org/help", shadowOf(webView).lastLoadedUrl)

        // The retry button opens a dialog; idling lets its fragment be added.
        browser.requireView().requireViewById<Button>(R.id.retryButton).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        // Confirming in the dialog opens the same start URL in an outside app.
        dialog.requireView().requireViewById<Button>(R.id.helpButton).performClick()
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/help", opened.dataString)
    }
}
