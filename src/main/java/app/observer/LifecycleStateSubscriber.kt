/*
 * Wraps each received lifecycle state in ab.b_2.a_2.a_3 and passes it to stateManager.n.
 * pendingCount tracks outstanding single-item requests, so requestIfIdle asks for more only when
 * none are left.
 */
package app.observer

import java.util.concurrent.atomic.AtomicInteger

internal class LifecycleStateSubscriber(
    private val stateManager: cb.a_2.b_2,
) : Yb.a_2<ab.c_2.a_2>() {
    private val pendingCount = AtomicInteger()

    override fun e() {
        g(1)
    }

    override fun f(lifecycleState: ab.c_2.a_2) {
        // e() calls g(1) without counting it, so the item it brings drives the count to -1;
        // resetting to 0 lets requestIfIdle request again.
        if (pendingCount.decrementAndGet() < 0) {
            pendingCount.set(0)
        }
        stateManager.n(ab.b_2.a_2.a_3(lifecycleState))
    }

    override fun c(throwable: Throwable): Nothing {
        throw throwable
    }

    override fun b() {
        stateManager.n(ab.b_2.a_2.b_3)
    }

    // Requests one more item only while no request is outstanding.
    fun requestIfIdle() {
        if (pendingCount.get() == 0) {
            pendingCount.incrementAndGet()
            g(1)
        }
    }
}
