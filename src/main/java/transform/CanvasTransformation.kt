/*
 * A contract for drawing onto a canvas and reporting the resulting Opacity.
 */
package transform

import android.graphics.Canvas

interface CanvasTransformation {
    fun transform(canvas: Canvas): Opacity
}
