package app.network

import kotlinx.coroutines.flow.Flow
import n4.f_2
import n4.g_2
import n4.v_2

/**
 * Chain that walks interceptors in list order, each one getting a chain positioned at the next
 * index.
 */
internal class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
) : Chain {
    override fun <D : v_2.a_2> proceed(
        request: f_2<D>
    ): Flow<g_2<D>> {
        // Fails if the last interceptor calls proceed, since there is nothing left to run.
        check(index < interceptors.size)
        return interceptors[index].intercept(request, RealInterceptorChain(interceptors, index + 1))
    }
}
