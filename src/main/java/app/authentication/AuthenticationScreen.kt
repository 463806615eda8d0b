/*
 * Shows a login web page limited to the host of baseUrl, passes the token from a "/login_done/"
 * URL to onSuccess, and calls onExpired on cancel or once a saved ten-minute deadline passes. On
 * creation the WebView clears all cookies and only then sets urlState to the mobile login page,
 * which rememberWebViewState loads with the mobile-app header. The client reruns a viewport script
 * on each page and blocks navigations, reports them as success, or reloads them with the header.
 * Two opacity animations driven by the loading state cross-fade the spinner and the page.
 */
package app.authentication

import timber.log.Timber
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.components.showActionButton
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * JavaScript must be on for the viewport script to run; onSuccess gets the last path segment of
 * the login-done URL, and both callbacks do nothing by default.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AuthenticationScreen(
    baseUrl: String,
    modifier: Modifier = Modifier,
    onSuccess: (String) -> Unit = ::onLoginSuccess,
    onExpired: () -> Unit = ::doNothing,
) {
    // The deadline is saved, so recreating the screen keeps the original expiry instead of
    // starting a new ten minutes.
    val tokenExpiry = rememberSaveable { createTokenExpiry() }
    // This check runs on every recomposition, so once the deadline has passed onExpired fires
    // again each time the screen recomposes.
    if (tokenExpiry.longValue <= System.currentTimeMillis()) {
        onExpired()
    }
    // Waits until the saved deadline, so a re-entered or restored screen keeps its first
    // ten-minute window. The delay is cancelled if the screen leaves composition first.
    LaunchedEffect(Unit) {
        // A deadline already in the past gives a negative delay, which returns at once, so
        // onExpired also runs here right away.
        delay(tokenExpiry.longValue - System.currentTimeMillis())
        onExpired()
    }
    // The URL starts empty and is set only after cookies are cleared; reading it below makes this
    // composable recompose with the login URL.
    val urlState = remember { mutableStateOf("") }

    // The same header map is used for the first load and for every reload in the client, and the
    // client tests requests for this key.
    val headers = mapOf("x-fcld-mobile-app" to "1")
    val webViewState = rememberWebViewState(urlState.getUrl(), headers)
    // The page stays invisible until loading is Finished, then fades in over 800 ms after a 200 ms
    // delay.
    val webViewOpacity by animateFloatAsState(
        targetValue = if (webViewState.loadingState != LoadingState.Finished) 0f else 1f,
        animationSpec = tween(durationMillis = 800, delayMillis = 200),
        label = "webViewOpacity"
    )

    // Mirrors the page fade: the spinner is opaque while loading and fades out once loading is
    // Finished.
    val indicatorOpacity by animateFloatAsState(
        targetValue = if (webViewState.loadingState == LoadingState.Finished) 0f else 1f,
        animationSpec = tween(durationMillis = 800, delayMillis = 200),
        label = "indicatorOpacity"
    )

    // True only while the spinner's opacity is exactly 1f, that is, while loading has not finished
    // and no fade is in progress; it drives the touch-blocking overlay.
    val isWebViewFullyVisible by remember {
        derivedStateOf { indicatorOpacity == 1f }
    }

    // Paths are matched by equality, not by prefix: "/login" matches, but "/login/" and
    // "/login/mobile/x" do not, and "/" matches only the root.
    val allowedPrefixes = listOf(
        "/login/mobile",
        "/login",
        "/api/v1/account/to-auth-client/mobile",
        "/forgot-password",
        "/"
    )

    Box(
        modifier = modifier.background(Color(0xFFFAFAFA)),
        content = {
            val client = remember {
                // Created once by remember, so it keeps the baseUrl, onSuccess and headers from
                // the first composition even if later values differ.
                object : AccompanistWebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        // The script result is ignored; the script runs again when the page
                        // finishes.
                        view.evaluateJavascript(FixViewPort) {}
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onPageFinished(view: WebView, url: String?) {
                        // Fix viewport after page finishes loading
                        view.evaluateJavascript(FixViewPort) {}
                        super.onPageFinished(view, url)
                    }

                    /**
                     * Order matters: hosts other than baseUrl's are blocked first, then success is
                     * checked before any path rule. Returning true
                     * cancels the WebView's own navigation. Only allowed paths that already carry
                     * the header, or null requests, reach super.
                     */
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        if (request != null) {
                            val url = request.url.toString()
                            Timber.d("shouldOverrideUrlLoading: $url")

                            val token = request.url.lastPathSegment

                            // Only the first matching branch runs, for example on baseUrl's host:
                            // "/login" without the header is reloaded, "/login" with the header
                            // goes to super, and "/dashboard" is blocked.
                            when {
                                // Only the host of baseUrl may be loaded or report a token.
                                request.url.host != Uri.parse(baseUrl).host -> {
                                    // A URL with no host, such as a data: URL, also lands here
                                    // whenever baseUrl has a host.
                                    Timber.d("shouldOverrideUrlLoading: restricted host: $url")
                                    return true
                                }

                                // If the URL contains "/login_done/", treat it as a successful login.
                                // Extract and process the token from the last path segment.
                                url.contains("/login_done/") && !token.isNullOrEmpty() -> {
                                    // The "/login_done/" test looks at the whole URL string, query
                                    // included, and onSuccess runs before the navigation is
                                    // cancelled.
                                    onSuccess(token)
                                    Timber.d("shouldOverrideUrlLoading: onSuccess")
                                    return true
                                }

                                // If headers are missing or do NOT contain "x-fcld-mobile-app"
                                // AND the path is in the allowed list, reload with headers.
                                (request.requestHeaders?.containsKey("x-fcld-mobile-app") != true)
                                        && allowedPrefixes.contains(request.url.path) -> {
                                    // When view is null nothing is reloaded, but the navigation is
                                    // still cancelled.
                                    view?.loadUrl(url, headers)
                                    Timber.d("shouldOverrideUrlLoading: current headers: ${request.requestHeaders}")
                                    return true
                                }

                                // If the URL is not in the allowed list, block it by returning true.
                                !allowedPrefixes.contains(request.url.path) -> {
                                    Timber.d("shouldOverrideUrlLoading: restricted URL: $url")
                                    return true
                                }
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }

            // WebView
            WebView(
                state = webViewState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 72.dp)
                    .alpha(webViewOpacity),
                onCreated = {
                    it.settings.setSupportZoom(false)
                    it.settings.displayZoomControls = false
                    it.settings.builtInZoomControls = false
                    it.settings.javaScriptEnabled = true
                    CookieManager.getInstance().removeAllCookies { _ ->
                        // After cookies are removed, load the mobile login page.
                        urlState.setUrl("$baseUrl/login/mobile")
                    }
                },
                client = client,
            )
            AnimatedVisibility(
                isWebViewFullyVisible,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 72.dp),
            ) {
                // Covers the page with a box that consumes pointer input, so taps cannot reach the
                // WebView while this overlay is shown.
                Box(modifier = Modifier
                    .fillMaxSize()
                    // intercept all touch inputs
                    .pointerInput(Unit) { },)
            }
            // Loading indicator shown until the page has finished loading.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(indicatorOpacity),
                color = AppTheme.colors.primary,
                strokeWidth = 4.dp,
            )
            showActionButton(
                text = stringResource(android.R.string.cancel),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                onClick = onExpired
            )
        }
    )
}

/**
 * Ten minutes is 600,000 ms, so a start time of 1,000,000 ms gives a deadline of 1,600,000 ms.
 */
private fun createTokenExpiry(): MutableLongState =
    mutableLongStateOf(System.currentTimeMillis() + 10.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)

/**
 * Default callbacks that ignore their input.
 */
private fun onLoginSuccess(it: String) {}
private fun doNothing() {}

/**
 * Built on first use and then reused; it replaces the first viewport meta tag, or appends one if
 * none exists, to pin the scale at 1.0 and turn off user zoom, matching the zoom settings in
 * onCreated.
 */
private val FixViewPort by lazy { """
// Function to replace the existing viewport meta tag
function replaceViewportMeta() {
    // Get all meta tags in the document
    var metaTags = document.getElementsByTagName('meta');

    // Loop through meta tags to find the one with the name "viewport"
    for (var i = 0; i < metaTags.length; i++) {
        if (metaTags[i].getAttribute('name') === 'viewport') {
            // Create a new meta element
            var newMeta = document.createElement('meta');
            newMeta.setAttribute('name', 'viewport');
            newMeta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no');

            // Replace the old meta element with the new one
            document.head.replaceChild(newMeta, metaTags[i]);
            return; // Exit after replacing
        }
    }

    // If no viewport meta tag was found, append the new one to the head
    var newMeta = document.createElement('meta');
    newMeta.setAttribute('name', 'viewport');
    newMeta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no');
    document.head.appendChild(newMeta);
}

// Call the function to replace the viewport meta tag
replaceViewportMeta();
""".trimIndent()
}

/**
 * Reading and writing through MutableState.value, so setUrl triggers recomposition of any code
 * that read getUrl.
 */
private fun MutableState<String>.getUrl(): String = value
private fun MutableState<String>.setUrl(value: String) {
    this.value = value
}
