package app.network

import kotlinx.coroutines.flow.Flow
import n4.f_2
import n4.g_2
import n4.v_2

/**
 * An interface for classes that want to be notified every time a request is executed.
 *
 * The current [request] and the [chain] are given in parameter.
 */
public interface Interceptor {
    /**
     * Returns the flow of responses for request; an implementation may call chain to hand the
     * request on.
     */
    public fun <D : v_2.a_2> intercept(
        request: f_2<D>,
        chain: Chain,
    ): Flow<g_2<D>>
}
