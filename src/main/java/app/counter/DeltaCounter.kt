package app.counter

/**
 * A counter that adds up the delta passed in [add].
 */
data class DeltaCounter(
    var count: Int = 0,
) {
    /**
     * Negative deltas lower the count; Int overflow wraps without error.
     */
    fun add(that: Int) { count += that }
}
