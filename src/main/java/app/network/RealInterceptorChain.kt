/*
 * Runs a list of interceptors in order: each proceed hands the request to the interceptor at index
 * and gives it a new chain pointing one further.
 */
package app.network

import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain as Chain

internal class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
) : Chain {
    override fun <D : Operation.Data> proceed(
        request: ApolloRequest<D>
    ): Flow<ApolloResponse<D>> {
        // Proceeding past the last interceptor throws IllegalStateException; with two
        // interceptors, the chain at index 2 fails here.
        check(index < interceptors.size)
        return interceptors[index].intercept(request, RealInterceptorChain(interceptors, index + 1))
    }
}
