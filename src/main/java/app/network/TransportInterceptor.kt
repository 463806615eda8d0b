package app.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import n4.f_2
import n4.g_2
import n4.v_2
import n4.z_2

/**
 * An interceptor that calls into the transport
 */
internal class TransportInterceptor(
    private val networkTransport: x4.a_2,
    private val subscriptionNetworkTransport: x4.a_2,
    private val dispatcher: CoroutineDispatcher,
) : Interceptor {
    /**
     * Ends the chain: it never calls chain.proceed and goes straight to the transport.
     */
    override fun <D : v_2.a_2> intercept(
        request: f_2<D>,
        chain: Chain,
    ): Flow<g_2<D>> {
        // Only requests whose f() is a z_2 are accepted; anything else throws
        // IllegalStateException.
        check(request.f() is z_2<*>) { "" }
        // The transport flow is collected on dispatcher rather than the caller's context.
        return networkTransport.a(request).flowOn(dispatcher)
    }
}
