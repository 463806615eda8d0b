/*
 * Pushes the current post JSON into the bundled page after each load finishes, calling
 * preview.create with the fixed scale and a square size in CSS pixels.
 */
package com.sylaria.mobile.publisher.post_preview

import android.webkit.WebView
import androidx.compose.runtime.State
import com.google.accompanist.web.AccompanistWebViewClient
import kotlinx.serialization.json.JsonPrimitive

class PreviewPageClient(
    private val postPreviewJson: State<String>,
    private val scale: Double,
    private val size: Int,
) : AccompanistWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // Builds the preview in the loaded page from the post JSON
        val jsonPretty  = JsonPrimitive(postPreviewJson.value).toString()
        val customScale = scale
        val jsExec = "preview.create(JSON.parse($jsonPretty), $customScale, \"${size}px\", \"${size}px\");"
        view.evaluateJavascript(jsExec, null)
        super.onPageFinished(view, url)
    }
}
