package app.network

import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain as Chain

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
    public fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: Chain,
    ): Flow<ApolloResponse<D>>
}
