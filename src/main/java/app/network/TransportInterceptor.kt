/*
 * Ends the interceptor chain by executing the request on a transport and returning its response
 * flow.
 */
package app.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain as Chain
import com.apollographql.apollo.api.Subscription

/**
 * An interceptor that calls into the transport
 */
internal class TransportInterceptor(
    private val networkTransport: com.apollographql.apollo.network.NetworkTransport,
    private val subscriptionNetworkTransport: com.apollographql.apollo.network.NetworkTransport,
    private val dispatcher: CoroutineDispatcher,
) : Interceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: Chain,
    ): Flow<ApolloResponse<D>> {
        // Subscriptions go to the subscription transport; every other operation uses
        // the network transport.
        val transport = when (request.operation) {
            is Subscription<*> -> subscriptionNetworkTransport
            else -> networkTransport
        }
        // flowOn runs the transport's flow on the given dispatcher while the caller collects in
        // its own context; chain is never called, so no interceptor after this one runs.
        return transport.execute(request).flowOn(dispatcher)
    }
}
