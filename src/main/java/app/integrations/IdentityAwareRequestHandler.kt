/*
 * Runs GraphQL queries against the app-integrations server URL and attaches a user identity header
 * chosen per request. The OkHttp client chains the session manager, a logging interceptor and the
 * user-agent interceptor, and Apollo sends every call through it. query turns the request's
 * identity type into a number and adds the header only when that number is not negative. It then
 * executes the call, and any thrown error is logged and returned as a failed Result.
 */
package app.integrations

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.network.okHttpClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.identity2.IdentifiedQuery
import app.identity2.IdentityStore
import app.identity2.UserAgentInterceptor
import serverconfig.ServerConfig
import session.SessionManager
import timber.log.Timber

class IdentityAwareRequestHandler(
    authInterceptor: SessionManager,
    private val identityStore: IdentityStore,
    userAgentInterceptor: UserAgentInterceptor,
    serverConfig: ServerConfig,
) {
    private val loggingInterceptor =
        HttpLoggingInterceptor()
            .apply {
                // Level NONE makes this interceptor log nothing.
                level = HttpLoggingInterceptor.Level.NONE
            }

    /**
     * Interceptors run in the order they are added: session manager first, then logging, then user
     * agent.
     */
    private val httpClient =
        OkHttpClient
            .Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(userAgentInterceptor)
            .build()

    private val apolloClient =
        ApolloClient
            .Builder()
            .let { it.okHttpClient(httpClient) }
            .serverUrl(serverConfig.graphqlAppIntegrationsUrl)
            .build()

    /**
     * The identity is sent as a header of this call only, so overlapping calls on one handler each
     * send their own id.
     */
    suspend fun <D : Query.Data> query(request: IdentifiedQuery<D>): kotlin.Result<ApolloResponse<D>> {
        val userIdentity =
            when (request.idType) {
                IdentifiedQuery.IdType.Active -> identityStore.currentIdentityId()

                // -1 stands for no identity; the check below leaves out the header for any
                // negative value, so a FixedId of -1 sends none either.
                IdentifiedQuery.IdType.None -> -1

                is IdentifiedQuery.IdType.FixedId -> request.idType.id
            }

        return runCatching<ApolloResponse<D>> {
            val call = apolloClient.query(request.query)
            // The identity header is only sent when a request selects an identity
            if (userIdentity > -1) call.addHttpHeader("x-fcld-user-identity", userIdentity.toString())
            call.execute()
        }.onFailure {
            Timber.e(it, "Error doing query ${request.javaClass.simpleName}")
        }
    }

    companion object
}
