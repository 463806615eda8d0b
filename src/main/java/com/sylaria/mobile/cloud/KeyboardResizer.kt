/*
 * Shrinks the activity's content view to the part of the window still visible when the soft
 * keyboard opens, and gives it back full height when the keyboard closes. attach builds an
 * instance whose init registers a global-layout listener on the content's first child. On each
 * layout pass, updateLayout compares the bottom of the visible frame with the last one seen and
 * resizes only when it changed.
 */
package com.sylaria.mobile.cloud

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.R

class KeyboardResizer private constructor(activity: Activity) {

    private val contentLayoutParams: FrameLayout.LayoutParams
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private var previousVisibleBottom = 0
    private val contentChild: View
    private var constraintLayout: ConstraintLayout? = null

    companion object {
        fun attach(activity: Activity) {
            KeyboardResizer(activity)
        }
    }

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        contentChild = content.getChildAt(0)
        contentChild.viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
        contentLayoutParams = contentChild.layoutParams as FrameLayout.LayoutParams
        // Only MainActivity has its main layout's padding cleared when the keyboard shows.
        if (activity is MainActivity) {
            constraintLayout = activity.findViewById(R.id.main_layout)
        }
    }

    private fun onGlobalLayout() {
        updateLayout()
    }

    private fun getVisibleBottom(): Int {
        val r = Rect()
        contentChild.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    private fun updateLayout() {
        val visibleBottom = getVisibleBottom()
        // Example: a root height of 2000 and a visible bottom of 1200 give a keyboard of 800,
        // above 500, so the height becomes 1200; a bottom of 1900 gives 100 and restores 2000.
        if (visibleBottom != previousVisibleBottom) {
            val screenHeight = contentChild.rootView.height
            val keyboardHeight = screenHeight - visibleBottom
            // The keyboard counts as shown once it covers more than a quarter of the screen
            if (keyboardHeight > screenHeight / 4) {
                contentLayoutParams.height = screenHeight - keyboardHeight
                constraintLayout?.setPadding(0, 0, 0, 0)
            } else {
                contentLayoutParams.height = screenHeight
            }
            contentChild.requestLayout()
            previousVisibleBottom = visibleBottom
        }
    }
}
