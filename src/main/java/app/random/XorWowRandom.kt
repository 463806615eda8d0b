/*
 * A xorshift generator over five state words, plus a counter that grows by 362437 per step and is
 * added to each output.
 */
package app.random

import java.io.Serializable

class XorWowRandom internal constructor(
    private var x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    private var addend: Int
) : RandomBase(), Serializable {

    /**
     * Derives the initial state from two 32-bit seed halves.
     */
    constructor(seed1: Int, seed2: Int) :
            this(
                seed1, seed2, 0, 0, seed1.inv(), seed1.shl(10) xor seed2.ushr(4)
            )

    init {
        // The two-seed constructor always passes this check, since v is the inverse of x and the
        // two cannot both be zero.
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }
        // Discards the first 64 outputs so the seeded state is mixed before use.
        repeat(64) {
            nextInt()
        }
    }

    override fun nextBits(bitCount: Int) = takeUpperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    private companion object Holder
}
