/*
 * Stand-in for the photo-view library's PhotoView (not served by the registry here): an image view that reports
 * single taps outside the drawn picture, the only member the media viewer calls. No pinch zoom.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView)
}

class PhotoView(context: Context) : AppCompatImageView(context) {
    private var outsideTapListener: OnOutsidePhotoTapListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val picture = drawable?.let { RectF(it.bounds) } ?: RectF()
            imageMatrix.mapRect(picture)
            picture.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            if (!picture.contains(e.x, e.y)) outsideTapListener?.onOutsidePhotoTap(this@PhotoView)
            return true
        }
    })

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener) {
        outsideTapListener = listener
    }

    /**
     * Touches go only to the tap detector, so there is no zoom or pan, unlike the library.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
