package app.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain as Chain
import com.apollographql.apollo.api.Query

/**
 * An interceptor that calls into the transport
 */
internal class TransportInterceptor(
    private val networkTransport: com.apollographql.apollo.network.NetworkTransport,
    private val subscriptionNetworkTransport: com.apollographql.apollo.network.NetworkTransport,
    private val dispatcher: CoroutineDispatcher,
) : Interceptor {
    /**
     * Ends the chain: it never calls chain.proceed and goes straight to the transport.
     */
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: Chain,
    ): Flow<ApolloResponse<D>> {
        // Only requests whose operation is a Query are accepted; anything else throws
        // IllegalStateException.
        check(request.operation is Query<*>) { "" }
        // The transport flow is collected on dispatcher rather than the caller's context.
        return networkTransport.execute(request).flowOn(dispatcher)
    }
}
