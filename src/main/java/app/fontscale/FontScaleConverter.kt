package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaler
import androidx.compose.ui.unit.fontscaling.MathUtils
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Converts between Sp and Dp units using the given lookup tables. Linear interpolation is used
 * when the requested value does not exist in the passed array.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : FontScaler {

    /**
     * Both tables must be the same non-empty length. They must also be sorted ascending, because
     * either one may be searched with binarySearch.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float) = convertValue(dp, toDpValues, fromSpValues)

    override fun convertSpToDp(sp: Float) = convertValue(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues
            .contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            '}'
    }

    companion object {
        private fun convertValue(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            // Work with positive values. Store sign to reapply when we're done.
            val value = sourceValue.absoluteValue
            // The sign is reapplied at the end, so -x maps to -f(x) and 0 maps to 0.
            return sourceValue.sign * run {
                val index = sourceValues.binarySearch(value)
                if (index >= 0) {
                    // An exact match in the table returns the paired value without interpolating.
                    targetValues[index]
                } else {
                    // binary search result = -(insertion point) - 1. Invert it.
                    val insertionPoint = (-index) - 1
                    // Index of the closest smaller data point, -1 if there is none.
                    val lowerIndex = insertionPoint - 1
                    // This covers values above the last point. They scale by last target / last
                    // source; with sp [8, 10] and dp [16, 20], 30 gives 30 * 2 = 60.
                    if (lowerIndex >= sourceValues.size - 1) {
                        // Past the last data point: extrapolate with the slope of the last data point.
                        val overshootSlope = if (sourceValues[sourceValues.size - 1] == 0.0f) {
                            // A last source point of 0 would divide by zero, so 0 is returned.
                            return 0.0f
                        } else {
                            targetValues[sourceValues.size -
                                1] / sourceValues[sourceValues.size - 1]
                        }
                        // This multiplies by the signed input, so the sign is kept even though
                        // this returns early.
                        return sourceValue * overshootSlope
                    } else {
                        val prevInput: Float
                        val prevOutput: Float

                        // Below the first point, the line runs from the origin. With sp [8, 10]
                        // and dp [16, 20], 4 becomes 8.
                        if (lowerIndex == -1) {
                            // If we inserted to the start of the list, interpolate from zero.
                            prevInput = 0.0f
                            prevOutput = 0.0f
                        } else {
                            // value is between our current insertion point and the previous one.
                            prevInput = sourceValues[lowerIndex]
                            prevOutput = targetValues[lowerIndex]
                        }
                        val upperIndex = insertionPoint

                        // Interpolate between the current and the previous data points.
                        MathUtils.constrainedMap(
                            prevOutput,
                            targetValues[upperIndex],
                            prevInput,
                            sourceValues[upperIndex],
                            value,
                        )
                    }
                }
            }
        }
    }
}
