/*
 * Renders a post preview card by turning the post into JSON, or decoding given JSON back into a
 * post, and handing the JSON to renderPreview. renderPreview loads a bundled HTML page into a
 * WebView, and PreviewPageClient gives the page the JSON once it finishes loading. The page then
 * reports its content size through the resizePreview bridge. computeFitScale shrinks that size to
 * fit the screen width less 100 dp, and the result becomes both the WebView's size and the page's
 * zoom factor. previewHeight is the shared state: once it is nonzero, the spinner fades out and
 * the preview and background image fade in.
 */
package com.sylaria.mobile.publisher.post_preview

import android.annotation.SuppressLint
import android.net.Uri
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import app.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.math.max

/**
 * Lenient decoder that skips unknown keys, used only by fcPreviewLoaded; fcPreview encodes with
 * the default Json instead.
 */
private val json = Json {
    isLenient = true
    ignoreUnknownKeys = true
}

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
@Composable
fun fcPreview(
    modifier: Modifier = Modifier,
    post: PreviewablePost,
    type: String
) {
    // Starts as "{}", which renderPreview treats as not ready and draws no WebView for; encoding
    // runs off the main thread and is redone whenever post changes, and a serialization failure
    // also leaves "{}", so only the spinner shows.
    val jsonPreview = produceState(initialValue = "{}", post) {
        withContext(Dispatchers.Default) {
            value = try {
                Json.encodeToString(PreviewablePost.serializer(), post)
            } catch (ex: SerializationException) {
                ex.printStackTrace()
                "{}"
            }
        }
    }
    renderPreview(
        modifier = modifier,
        post = post,
        postPreviewJson = jsonPreview,
        type = type
    )
}

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
@Composable
fun fcPreviewLoaded(
    modifier: Modifier = Modifier,
    postJson: String = "",
    type: String = "",
) {
    // Null until decoding finishes, and null for good if it throws anything; renderPreview then
    // shows no background image but still renders the page from the raw JSON.
    val post = produceState<PreviewablePost?>(initialValue = null, postJson) {
        withContext(Dispatchers.Default) {
            value = try {
                json.decodeFromString(PreviewablePost.serializer(), postJson)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }
    }
    // The raw input goes to the page unchanged, so the WebView preview does not wait for the
    // decode above.
    val json = remember { mutableStateOf(postJson) }
    renderPreview(
        modifier = modifier,
        post = post.value,
        postPreviewJson = json,
        type = type
    )
}

@Composable
fun renderPreview(
    modifier: Modifier = Modifier,
    post: PreviewablePost?,
    postPreviewJson: State<String>,
    type: String
) {
    // Largest width or height, in dp, the scaled preview may reach; for example, a 400 dp wide
    // screen allows 300.
    val screenWidht = LocalConfiguration.current.screenWidthDp - 100
    // Both stay 0 until the page reports its size, so the WebView is laid out at 0x0 and
    // previewHeight > 0 serves as the loaded flag for all three animations.
    var previewWidth by remember {
        mutableIntStateOf(0)
    }
    var previewHeight by remember {
        mutableIntStateOf(0)
    }
    // Snaps back to fully visible when the size is reset to 0 for a new load, but fades out over
    // 800 ms once a size arrives; previewOpacity does the reverse.
    val progressBarOpacity = animateFloatAsState(
        targetValue = if (previewHeight > 0) {
            0.0f
        } else {
            1.0f
        },
        animationSpec = if (previewHeight > 0) {
            tween(800)
        } else {
            snap()
        },
        label = "progressBarOpacity"
    )
    // The 0.2 target is halved again at the image, so the background never goes above 10% opacity.
    val backgroundImageOpacity = animateFloatAsState(
        targetValue = if (previewHeight > 0) {
            0.2f
        } else {
            0.0f
        },
        animationSpec = tween(800),
        label = "backgroundImageOpacity"
    )
    val previewOpacity = animateFloatAsState(
        targetValue = if (previewHeight > 0) {
            1.0f
        } else {
            0.0f
        },
        animationSpec = if (previewHeight > 0) {
            tween(800)
        } else {
            snap()
        },
        label = "previewOpacity"
    )
    // Scale the fit search starts from
    val custom = 1.0
    Box(
        modifier = modifier
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(50.dp)
                .align(Alignment.Center)
                .alpha(progressBarOpacity.value),
            color = AppTheme.colors.divider,
            strokeWidth = 5.dp
        )
        // Uses the first asset's URL; a null post, no assets or an empty URL skips both the image
        // and its gradient overlay.
        val backgroundImage = post?.assets?.firstOrNull()?.url ?: ""
        if (backgroundImage.isNotEmpty()) {
            AsyncImage(
                model = Uri.parse(backgroundImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(backgroundImageOpacity.value * 0.5f),
                contentScale = ContentScale.Crop
            )
            // Empty column that only paints a vertical gradient over the image, from transparent
            // at the top to the surface color at the bottom.
            Column(Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            AppTheme.colors.surface,
                        )
                    )
                )
            ) {
            }
        }
        // The "{}" placeholder draws nothing here, leaving only the spinner.
        if (postPreviewJson.value == "{}") {
        } else {
            Column(
                modifier = Modifier
                    .alpha(previewOpacity.value),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    elevation = 8.dp
                ) {
                    val scope = rememberCoroutineScope()
                    val webViewNavigator = rememberWebViewNavigator()
                    // Each new JSON value resets the size, which snaps the spinner back and hides
                    // the preview, then reloads the page so PreviewPageClient pushes the new JSON
                    // when loading finishes.
                    LaunchedEffect(postPreviewJson.value) {
                        previewHeight = 0
                        previewWidth = 0
                        webViewNavigator.loadUrl("file:///android_asset/fcpreview.html")
                    }
                    val webViewState = rememberWebViewState("file:///android_asset/fcpreview.html")
                    WebView(
                        state = webViewState,
                        modifier = Modifier
                            .width(previewWidth.dp)
                            .height(previewHeight.dp),
                        navigator = webViewNavigator,
                        onCreated = {
                            it.addJavascriptInterface(object {
                                // Exposed to the page as Android.resizePreview; WebView calls
                                // bridge methods off the main thread, so the body runs on
                                // Dispatchers.Main before touching the view or Compose state.
                                @JavascriptInterface
                                fun resizePreview(width: Int, height: Int) {
                                    scope.launch(Dispatchers.Main.immediate) {
                                        Timber.d("Got new dimensions: width = $width, height = $height, (max: $screenWidht)")

                                        // Uses the larger side so both sides fit: a 500x800 report
                                        // with a 300 dp limit steps the scale down from 1.0 to
                                        // about 0.37, giving roughly 185x296 dp.
                                        val scale = computeFitScale(
                                            currentScale = custom,
                                            maxDimensions = screenWidht,
                                            actualDimensions = max(width, height)
                                        )
                                        val scaledWidth = width * scale
                                        val scaledHeight = height * scale
                                        Timber.d(
                                            "Scaled values (scale: $scale), scaledWidth = $scaledWidth, " +
                                                    "scaledHeight = $scaledHeight"
                                        )
                                        val jsExec = "preview.zoom($scale);"
                                        Timber.d("Running: $jsExec")
                                        it.evaluateJavascript(jsExec, null)
                                        Timber.d("Scaled values")
                                        // Truncated to whole dp; setting a nonzero height here is
                                        // what starts the spinner fade-out and the preview
                                        // fade-in.
                                        previewHeight = scaledHeight.toInt()
                                        previewWidth = scaledWidth.toInt()
                                        // Fades the Android view's own alpha to 1 after a
                                        // one-second delay, separately from the Compose
                                        // previewOpacity.
                                        it.animate()
                                            .alpha(1.0f)
                                            .setDuration(1000L)
                                            .setStartDelay(1000L)
                                            .start()
                                    }
                                }
                            }, "Android")
                            it.isHorizontalScrollBarEnabled = false
                            it.isVerticalScrollBarEnabled = false
                            it.setOnTouchListener { _, event ->
                                event.action == MotionEvent.ACTION_MOVE
                            }
                            it.settings.javaScriptEnabled = true
                            it.settings.loadWithOverviewMode = true
                            it.settings.useWideViewPort = true
                            it.setBackgroundColor(Color.Transparent.toArgb())
                        },
                        client = PreviewPageClient(
                            postPreviewJson = postPreviewJson,
                            scale = custom,
                            size = 600
                        )
                    )
                }
                Text(
                    text = type,
                    color = AppTheme.colors.onBackground,
                    modifier = Modifier.padding(top = 8.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Lowers the scale by 0.01 per recursive step until the scaled size is below maxDimensions;
 * content already small enough keeps the starting scale, so it is never enlarged. Once the scale
 * falls under 0.3 it is returned as is, so very large content, or a maxDimensions of 0 or less,
 * ends near 0.3 and still oversized after about 70 steps.
 */
fun computeFitScale(
    currentScale: Double,
    maxDimensions: Int,
    actualDimensions: Int
): Double {
    if (currentScale < 0.3) return currentScale
    // Content that is exactly at the limit still shrinks one more step.
    return if (actualDimensions * currentScale >= maxDimensions) {
        computeFitScale(currentScale - 0.01, maxDimensions, actualDimensions)
    } else {
        currentScale
    }
}
