/*
 * A card view that limits its measured width and height to maxWidth and maxHeight pixels. A limit
 * of 0 or below, including the default -1, passes the parent's spec through unchanged.
 */
package com.sylaria.mobile.components

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class MaxSizeCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    var maxHeight = -1
    var maxWidth = -1
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightSpec = if (maxHeight > 0) {
            // An AT_MOST cap replaces the parent's mode, so an EXACTLY spec from the parent is
            // turned into an upper bound.
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        val newWidthSpec = if (maxWidth > 0) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(newWidthSpec, newHeightSpec)
    }
}
