package systembars

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

// Edge-to-edge padding: a view at the top keeps clear of the status bar, one at the bottom of the navigation bar.
fun View.applyTopInsets() = applyInsets { v, bars -> v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom) }

/**
 * Only the edge's padding is replaced; any padding set in the layout on that edge is lost.
 */
fun View.applyBottomInsets() = applyInsets { v, bars -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom) }

/**
 * A view holds one such listener, so a later call replaces this one.
 */
private fun View.applyInsets(pad: (View, androidx.core.graphics.Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        pad(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        // The insets pass on unconsumed, so child views still receive them.
        insets
    }
}
