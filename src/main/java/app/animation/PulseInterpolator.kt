package app.animation

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * Eases in and out (half a cosine wave), so a pulse that repeats in reverse slows at both ends.
 */
class PulseInterpolator : TimeInterpolator {
    /**
     * For example, 0.25 gives about 0.146, 0.5 gives 0.5, and 1 gives 1.
     */
    override fun getInterpolation(input: Float): Float = (1 - cos(input * PI).toFloat()) / 2
}
