package imaging

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.math.abs

/**
 * Aspect-ratio checks and centred crops for the images of a post.
 */
object ImageCropper {
    /**
     * Ratios closer than 0.01 match. For example, 1000 by 1250 is 0.8, and a listed 0.805 still
     * accepts it.
     */
    private const val RATIO_TOLERANCE = 0.01f

    /**
     * True when the bitmap's width to height ratio is one of the given ratios.
     */
    fun matchesAspectRatio(bitmap: Bitmap, ratios: List<Float>): Boolean {
        // A zero height gives Infinity or NaN, and neither matches any ratio.
        val ratio = bitmap.width.toFloat() / bitmap.height
        return ratios.any { abs(it - ratio) < RATIO_TOLERANCE }
    }

    /**
     * Cuts a width by height area from the centre of the bitmap; gives the new bitmap and the area
     * taken, or nulls when the area does not fit.
     */
    fun cropToSquare(bitmap: Bitmap, width: Int, height: Int): Pair<Bitmap?, Rect?> {
        if (width <= 0 || height <= 0 || width > bitmap.width || height > bitmap.height) return null to null
        // Integer halving puts an odd leftover pixel on the right or bottom. For example, cutting
        // 50 from 101 gives left 25.
        val left = (bitmap.width - width) / 2
        val top = (bitmap.height - height) / 2
        val rect = Rect(left, top, left + width, top + height)
        return Bitmap.createBitmap(bitmap, left, top, width, height) to rect
    }
}
