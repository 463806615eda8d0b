/*
 * Extension helpers for colors, view fading, theme attributes, system bars and count text, with
 * the UiUtils object forwarding to several of them for callers that prefer plain calls.
 */
package app.theme2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.min
import kotlin.math.roundToInt

// Scales the red, green and blue channels of this color by factor (capped at 255), keeping its alpha.
fun Int.darkenColor(factor: Float): Int {
    // Example: a red of 200 at factor 0.5 becomes 100; at factor 1.5 it becomes 300 and is capped
    // to 255.
    val a = Color.alpha(this)
    val r = (Color.red(this) * factor).roundToInt()
    val g = (Color.green(this) * factor).roundToInt()
    val b = (Color.blue(this) * factor).roundToInt()
    return Color.argb(a, min(r, 255), min(g, 255), min(b, 255))
}

fun View.fadeIn(duration: Long = 300, delay: Long = 0) {
    // Views that are already VISIBLE are left alone, even if their alpha is below 1.
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) {
        this.alpha = 0f
        this.visibility = View.VISIBLE
        if (delay > 0) {
            // Handler() binds to the calling thread's Looper, so call this on a thread that has
            // one, normally the main thread.
            Handler().postDelayed({
                this.animate().alpha(1f).setDuration(duration)
            }, delay)
        } else {
            this.animate().alpha(1f).setDuration(duration)
        }
    }
}

fun Context.resolveThemeAttr(
    attr: Int,
    typedValue: TypedValue = TypedValue()
): Int {
    // If the attribute cannot be resolved, data keeps its previous value, which is 0 for the
    // default fresh TypedValue.
    this.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}


fun Activity.setLightStatusBars(set: Boolean) {
    val controller = WindowCompat.getInsetsController(this.window, this.window.decorView)
    // True asks for dark status bar icons, suited to a light background.
    controller.isAppearanceLightStatusBars = set
}


fun Int.formatCount(): String {
    // Examples: 999 gives "999", 1500 gives "1.5 K" and 2500000 gives "2.5 M". String.format uses
    // the default locale, so the decimal separator can be a comma.
    return when {
        this < 1000 -> this.toString()
        this < 1000000 -> String.format("%.1f K", this / 1000.0)
        else -> String.format("%.1f M", this / 1000000.0)
    }
}

// The same helpers for the view code that calls them through UiUtils.
object UiUtils {
    fun resolveThemeAttr(context: Context, attr: Int): Int = context.resolveThemeAttr(attr)

    fun darken(color: Int, factor: Float): Int = color.darkenColor(factor)

    fun formatCount(count: Int): String = count.formatCount()

    fun fadeIn(view: View, duration: Long) = view.fadeIn(duration)
}

// Pads the view's bottom by the navigation bar, for screens laid out beneath the system bars.
fun addNavigationBarOffset(view: View) {
    // Replaces any earlier insets listener on the view. Each pass overwrites the bottom padding,
    // so padding set in the layout is lost, and the insets are returned unconsumed so children
    // still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}
