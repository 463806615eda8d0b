/*
 * Clips a bitmap to a rectangle with four independent corner radii, scaling and centering the
 * image to fill the target size. computeTargetSize chooses the output dimensions from the
 * requested Size. transform then draws the input through a BitmapShader whose matrix applies a
 * fill scale and a centering offset, and fills a rounded-rect path with it. cacheKey, equals and
 * hashCode all derive from the four radii, so instances with the same radii are interchangeable in
 * caches.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import kotlin.math.roundToInt
import coil.decode.DecodeUtils

class RoundedCornersTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : Transformation {

    override val cacheKey = "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    /**
     * Rounds all four corners with [radius].
     */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    init {
        // Negative radii fail at construction with IllegalArgumentException.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    private fun computeTargetSize(input: Bitmap, size: Size): Pair<Int, Int> {
        // Fast path: The image will be drawn without scaling.
        if (size.isOriginal) {
            return input.width to input.height
        }
        // Fast path: [size] is a constant.
        val width = size.width
        val height = size.height
        if (width is Dimension.Pixels && height is Dimension.Pixels) {
            return width.px to height.px
        }
        // Slow path: Compute the image's width and height based on the canvas size and scale.
        val inputWidth = input.width
        val inputHeight = input.height
        // Exactly one dimension is in pixels here, since the all-undefined and all-pixels cases
        // returned above; the other one is passed as Int.MIN_VALUE.
        val dstWidth = size.width.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE }
        val dstHeight = size.height.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE }
        val scale = DecodeUtils.computeSizeMultiplier(inputWidth, inputHeight, dstWidth, dstHeight, Scale.FILL)
        // The input keeps its aspect ratio; for example, with a 400x200 input and a multiplier of
        // 0.25, the output is 100x50.
        val outputWidth = (input.width * scale).roundToInt()
        val outputHeight = (input.height * scale).roundToInt()
        return outputWidth to outputHeight
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is RoundedCornersTransformation) {
            return topLeft == other.topLeft &&
                topRight == other.topRight &&
                bottomLeft == other.bottomLeft &&
                bottomRight == other.bottomRight
        }

        return false
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val (outputWidth, outputHeight) = computeTargetSize(input, size)

        // Create the output bitmap.
        val output = createBitmap(outputWidth, outputHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val output2 = output.applyCanvas {
            // Clears the new bitmap to transparent, so pixels outside the rounded path stay empty.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val matrix = Matrix()
            val scale =
                DecodeUtils.computeSizeMultiplier(input.width, input.height, outputWidth, outputHeight, Scale.FILL).toFloat()
            // Centers the scaled image; for example, a 100x100 output with a 200x100 input at
            // scale 1.0 gives dx -50 and dy 0, cropping both sides equally.
            val dx = (outputWidth - input.width * scale) / 2f
            val dy = (outputHeight - input.height * scale) / 2f
            matrix.setTranslate(dx, dy)
            // preScale goes before the translation in the matrix, so points are scaled first and
            // then offset in output pixels.
            matrix.preScale(scale, scale)
            // CLAMP repeats the edge pixels wherever the scaled image does not reach.
            paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(matrix)
            }

            // addRoundRect takes x and y radius pairs clockwise from the top-left corner, so each
            // radius is repeated and bottomRight comes before bottomLeft.
            val corners = floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
            )
            // width and height are the canvas's own dimensions, which equal outputWidth and
            // outputHeight.
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val path = Path().apply { addRoundRect(rect, corners, Path.Direction.CW) }
            drawPath(path, paint)
        }

        return output2
    }
}
