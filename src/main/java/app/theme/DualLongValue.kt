/*
 * Holds two longs, and the second defaults to the first.
 */
package app.theme

class DualLongValue(
    val first: Long,
    private val second: Long = first,
)
