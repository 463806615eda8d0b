/*
 * Checks the post preview composable under Robolectric. It renders fcPreviewLoaded inside
 * AppTheme, finds the one WebView it creates, and reports to that view's client that the bundled
 * page has finished loading. The script the composable then evaluates is taken apart to show that
 * the serialized post comes through its quoting unchanged. The asset page is then read to confirm
 * it defines the functions that script calls, and a second test checks computeFitScale on its own.
 */
package com.sylaria.mobile.publisher.post_preview

import android.app.Application
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewPageTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Walks the view tree depth first and collects every WebView; the caller's single() fails if
     * the preview made none or more than one.
     */
    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun loadedPageIsAskedToDrawThePostAndCanReportItsSize() {
        val post = PreviewablePost(profile = PreviewableProfile(name = "Shop"), message = "Hello \"world\"", channel = "instagram")
        val json = Json.encodeToString(PreviewablePost.serializer(), post)
        compose.setContent { AppTheme(ThemeConfigStore(context)) { fcPreviewLoaded(postJson = json, type = "Instagram post") } }
        compose.waitForIdle()

        val webView = compose.activity.window.decorView.webViews().single()
        assertEquals("file:///android_asset/fcpreview.html", shadowOf(webView).lastLoadedUrl)
        // Robolectric does not run the page, so onPageFinished is invoked by hand on the UI
        // thread, and the evaluated script is read only after this.
        compose.runOnIdle { shadowOf(webView).webViewClient.onPageFinished(webView, "file:///android_asset/fcpreview.html") }

        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.startsWith("preview.create(JSON.parse("))
        // The trailing arguments are the width and height, both 600px.
        assertTrue(script.endsWith("\"600px\", \"600px\");"))
        // The post JSON sits inside JSON.parse as a JavaScript string literal. parseToJsonElement
        // reads that literal, toString quotes it again, and decoding it as a JsonPrimitive gives
        // back the raw JSON. The quotes in "Hello \"world\"" make sure that escaping is exercised.
        val passed = script.removePrefix("preview.create(JSON.parse(").substringBefore("), ")
        assertEquals(post, Json.decodeFromString(PreviewablePost.serializer(), Json.parseToJsonElement(passed).toString().let {
            Json.decodeFromString(kotlinx.serialization.json.JsonPrimitive.serializer(), it).content
        }))
        // The page the preview loads defines what the app calls and calls the app back
        val page = context.assets.open("fcpreview.html").bufferedReader().readText()
        listOf("create: function (post, scale, width, height)", "zoom: function (scale)", "Android.resizePreview(").forEach {
            assertTrue(it, page.contains(it))
        }
    }

    @Test
    fun previewShrinksUntilItFitsButNotBelowThirtyPercent() {
        // When the third argument is larger than the second, the scale drops below 1.0. For 300
        // against 260 it is 0.86, just under the 260/300 ratio of about 0.867; for 200 against 260
        // it stays 1.0.
        assertEquals(0.86, computeFitScale(1.0, 260, 300), 0.001)
        assertEquals(1.0, computeFitScale(1.0, 260, 200), 0.001)
        // Content that cannot fit stops shrinking at thirty percent
        assertEquals(0.3, computeFitScale(1.0, 10, 3000), 0.001)
    }
}
