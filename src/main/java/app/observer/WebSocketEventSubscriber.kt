/*
 * Wraps each event in ab.b_2.d_2.a_2 for stateManager.n. It sends ab.b_2.d_2.b_3 from b() and
 * rethrows errors.
 */
package app.observer

internal class WebSocketEventSubscriber(
    private val stateManager: cb.a_2.b_2,
) : Yb.a_2<ab.l_2.a_2>() {
    override fun f(webSocketEvent: ab.l_2.a_2) {
        stateManager.n(ab.b_2.d_2.a_2(webSocketEvent))
    }

    override fun c(throwable: Throwable): Nothing {
        throw throwable
    }

    override fun b() {
        stateManager.n(ab.b_2.d_2.b_3)
    }
}
