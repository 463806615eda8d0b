/*
 * Shows BrowserScreen with an HTML configuration inside AppTheme. It checks three things: the
 * central title is on screen, the WebView was handed the HTML through loadDataWithBaseURL, and the
 * Back button calls onBack once. RegisterComposeActivity declares the host activity ahead of the
 * compose rule.
 */
package browser

import android.app.Application
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserScreenTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The outer rule declares ComponentActivity before createAndroidComposeRule launches it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    @Test
    fun showsTheTitleLoadsTheHtmlAndGoesBack() {
        var backs = 0
        var webView: WebView? = null
        val store = ThemeConfigStore(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent {
            AppTheme(store) {
                BrowserScreen(onBack = { backs++ }, browserConfiguration = BrowserConfiguration(centralTitle = "Licences", htmlData = "<p>MIT</p>"))
            }
        }
        compose.onNodeWithText("Licences").assertExists()
        // The view tree is searched on the idle main thread, after composition has attached the
        // WebView.
        compose.runOnIdle {
            webView = findWebView(compose.activity.window.decorView)
        }
        // Reads the last loadDataWithBaseURL call from Robolectric's WebView shadow. The !! fails
        // if no WebView was found.
        assertEquals("<p>MIT</p>", shadowOf(webView!!).lastLoadDataWithBaseURL.data)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.runOnIdle { assertEquals(1, backs) }
    }

    /**
     * Depth-first walk of the view tree that returns the first WebView, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
