/*
 * Hands stateManager.n the same ab.b_2.b_3 value for every tick, ignoring the number, and rethrows
 * errors.
 */
package app.observer

internal class TickSubscriber(
    private val stateManager: cb.a_2.b_2,
) : Yb.a_2<Long>() {
    override fun f(tick: Long) {
        stateManager.n(ab.b_2.b_3)
    }

    override fun c(throwable: Throwable): Nothing {
        throw throwable
    }

    override fun b() {
    }
}
