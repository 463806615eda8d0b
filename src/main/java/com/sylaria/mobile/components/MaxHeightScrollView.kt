/*
 * A scroll view whose measured height never exceeds maxHeight pixels. It also has a write-only
 * property that switches the text view nested inside its layout child between a collapsed state
 * (three ellipsized lines) and an expanded state (unlimited lines with clickable links).
 */
package com.sylaria.mobile.components

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class MaxHeightScrollView(context: Context, attributeSet: AttributeSet) : ScrollView(context, attributeSet) {
    var maxHeight = 400

    /**
     * The getter always returns 1. The setter requires child 0 to be a LinearLayout whose child 0
     * is a TextView, otherwise the casts throw. A value of 0 collapses the text and any other
     * value expands it.
     */
    var goofy: Int
        get() = 1
        set(value) {
            (
                ((getChildAt(0) as LinearLayout).getChildAt(0) as TextView)
            ).let { sad ->
                if (value == 0) {
                    sad.setMovementMethod(null)
                    sad.setMaxLines(3)
                    sad.setEllipsize(TextUtils.TruncateAt.END)
                } else {
                    sad.setMovementMethod(LinkMovementMethod.getInstance())
                    sad.setMaxLines(Int.MAX_VALUE)
                }
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's height spec entirely, so even an exact height from the parent
        // becomes at most maxHeight (400 px by default).
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
