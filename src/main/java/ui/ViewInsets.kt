package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

/** Keeps a full-screen view's content clear of the system bars. */
object ViewInsets {
    /** Pads [view]'s top by the status bar. */
    fun applyRootInsets(view: View) {
        // The top padding is replaced by the bar height, not added to the layout's padding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets pass on unconsumed to child views.
            insets
        }
    }

    /** Lets [list] scroll under the navigation bar, its last row ending above it. */
    fun applyListInsets(list: RecyclerView) {
        // With padding not clipping, rows can scroll into the bottom padding under the bar.
        list.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(list) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            // The insets pass on so children still get them.
            insets
        }
    }
}
