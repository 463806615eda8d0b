/*
 * Shows a web page under a back-action title bar, built from a BrowserConfiguration. BrowserScreen
 * lays out the bar, a divider and BrowserContent. BrowserContent picks between inline HTML and a
 * URL, hosts an Accompanist WebView and covers it with a spinner while loading. A custom client
 * runs the configured script after each page finishes. configureWebView prepares each new WebView
 * with JavaScript on and a themed background.
 */
package browser

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import app.theme.AppTheme
import app.ui.components.drawLabeledAction

/**
 * Also used as the spinner's size, so the indicator is 45.dp square.
 */
private val TopBarHeight = 45.dp
/**
 * Both the WebView and the loading overlay use this inset, so the overlay lines up exactly over
 * the page.
 */
private val ContentPadding = 8.dp

@Composable
fun BrowserScreen(
    onBack: (() -> Unit)? = null,
    browserConfiguration: BrowserConfiguration
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
    ) {
        drawLabeledAction(
            label = browserConfiguration.centralTitle,
            onClick = onBack,
            description = "Back"
        )
        Spacer(
            modifier = Modifier
                .background(AppTheme.colors.divider)
                .height(1.dp)
        )

        BrowserContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background),
            browserConfiguration = browserConfiguration
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun BrowserContent(modifier: Modifier = Modifier, browserConfiguration: BrowserConfiguration) {
    val backgroundColor = AppTheme.colors.background

    // This runs on every recomposition, not only when the page loads.
    Log.d("Browser", "Composing with url: ${browserConfiguration.url}")

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Non-empty htmlData wins over url. The url is used only when htmlData is empty.
        val webState: WebViewState =
            if (browserConfiguration.htmlData.isNotEmpty()) rememberWebViewStateWithHTMLData(
                data = browserConfiguration.htmlData,
                baseUrl = ""
            ) else rememberWebViewState(
                url = browserConfiguration.url
            )

        // Remembered with no keys, so the client keeps the prerenderJavaScript of the
        // configuration seen at first composition.
        val client = remember {
            object : AccompanistWebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    // A null or empty script is skipped. Otherwise it runs after every finished
                    // page load, redirects included.
                    browserConfiguration.prerenderJavaScript?.let { script ->
                        if (script.isNotEmpty()) {
                            // The callback receives the script's result as a JSON-encoded string,
                            // which is what gets logged.
                            view.evaluateJavascript(script) { logScript(it) }
                        }
                    }
                    // Calling super after the script keeps the base client's page-finished
                    // handling, which updates the WebViewState.
                    super.onPageFinished(view, url)
                }

                private fun logScript(script: String) {
                    Log.d("WebView", "Script: ${script}")
                }
            }
        }

        // Keyed on the background colour, so a theme change yields a new creation callback with
        // the new colour.
        val onCreated = remember(backgroundColor) {
            { webView: WebView -> webView.configureWebView(backgroundColor) }
        }

        WebView(
            state = webState,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = ContentPadding)
                .background(backgroundColor),
            onCreated = onCreated,
            client = client
        )

        // Spinner over the page while it is loading
        val loadingState = webState.loadingState
        // Drawn after the WebView in the Box, so this opaque row sits on top and hides the page
        // until loading ends.
        if (loadingState is LoadingState.Loading) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = ContentPadding)
                    .background(AppTheme.colors.background),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(TopBarHeight),
                    color = AppTheme.colors.text
                )
            }
        }
    }
}

/**
 * JavaScript must be enabled here for the post-load script to run. That is why BrowserContent
 * suppresses the SetJavaScriptEnabled lint warning.
 */
private fun WebView.configureWebView(color: Color) {
    settings.javaScriptEnabled = true
    setBackgroundColor(color.toArgb())
    isHorizontalScrollBarEnabled = false
    isVerticalScrollBarEnabled = false
}
