/*
 * Seeding, range checking and bit helpers shared by the generators.
 */
package app.random

fun fromSeed(seed: Long): RandomBase {
    return XorWowRandom(seed.toInt(), (seed shr 32).toInt())
}

internal fun rangeErrorMessage(from: Any, until: Any): String {
    return "Random range is empty: [${from}, ${until})."
}

internal fun checkRange(from: Int, until: Int) {
    require(until > from) {
        rangeErrorMessage(
            from,
            until
        )
    }
}

internal fun floorLog2(value: Int): Int {
    return 31 - Integer.numberOfLeadingZeros(value)
}

internal fun takeUpperBits(value: Int, bitCount: Int): Int {
    // A bitCount of 0 yields 0 through the mask, since ushr 32 shifts by 0; a bitCount of 3 gives
    // the top 3 bits, 0 to 7.
    return (value ushr (32 - bitCount)) and (-bitCount shr 31);
}
