/*
 * Adapts a java.util.Random supplied by a subclass to RandomBase, with nextBits taking the top
 * bits of one full nextInt draw.
 */
package app.random

import java.util.Random

abstract class AbstractRandom : RandomBase() {
    abstract val random: Random

    override fun nextBits(bitCount: Int): Int {
        return takeUpperBits(random.nextInt(), bitCount)
    }

    override fun nextInt(): Int {
        return random.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return random.nextInt(until)
    }
}
