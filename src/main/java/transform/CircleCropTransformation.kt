/*
 * Crops a bitmap to a centered circle whose diameter is the input's shorter side, ignoring the
 * requested size.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import coil.size.Size

class CircleCropTransformation : Transformation {

    override val cacheKey = CircleCropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val size = minOf(input.width, input.height)
        val radius = size / 2f
        val output = createBitmap(size, size, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps input pixels only where the circle was drawn; a 200x100 input gives a
        // 100x100 output, with the image drawn at x -50, y 0.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            input,
            radius - input.width / 2f,
            radius - input.height / 2f,
            paint
        )
        return output
    }

    /**
     * All instances are equal, matching the constant cacheKey.
     */
    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = CircleCropTransformation::class.java.hashCode()
}
