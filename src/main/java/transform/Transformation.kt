package transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * Applies a specific transformation to [input] and returns the resulting bitmap.
 *
 * IMPORTANT: It's your responsibility to make sure that [cacheKey] is unique across all
 * transformations and their parameters.
 */
interface Transformation {
    /**
     * Implementations here build it from the class name plus every parameter that changes the
     * output.
     */
    val cacheKey: String
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
