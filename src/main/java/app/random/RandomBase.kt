/*
 * Defines the generator contract and derives bounded draws from nextBits and nextInt. The Default
 * companion forwards every call to one shared ThreadLocalRandom, so each thread draws from its own
 * java.util.Random.
 */
package app.random

import java.io.Serializable

abstract class RandomBase {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int
    open fun nextInt(until: Int): Int {
        return nextInt(0, until)
    }

    open fun nextInt(from: Int, until: Int): Int {
        checkRange(from, until)
        val n = until - from
        var rnd: Int
        // n overflows to a negative value when the span exceeds the Int range; Int.MIN_VALUE is
        // the exact span 2^31, which is a power of two.
        if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) {
                val bitCount = floorLog2(n)
                rnd = nextBits(bitCount)
            } else {
                do {
                    val bits = nextInt().ushr(1)
                    rnd = bits % n
                } while (bits - rnd + (n - 1) < 0)
            }
            return from + rnd
        }
        do {
            rnd = nextInt()
        } while (rnd !in from until until)
        return rnd
    }

    companion object Default : RandomBase(), Serializable {
        private val defaultRandom: RandomBase = ThreadLocalRandom()

        override fun nextBits(bitCount: Int): Int {
            return defaultRandom.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return defaultRandom.nextInt()
        }

        override fun nextInt(until: Int): Int {
            return defaultRandom.nextInt(until)
        }

        override fun nextInt(from: Int, until: Int): Int {
            return defaultRandom.nextInt(from, until)
        }
    }
}
