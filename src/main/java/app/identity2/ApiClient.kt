package app.identity2

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.network.okHttpClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import serverconfig.ServerConfig
import session.SessionManager

/**
 * - sets up an OKHttpClient for the queries, which add their identity header per call
 * - is a thin wrapper around the ApolloClient
 * - run a query and get a response
 * **/
class ApiClient(
    authInterceptor: SessionManager,
    private val identityStore: IdentityStore,
    userAgentInterceptor: UserAgentInterceptor,
    serverConfig: ServerConfig,
) {
    companion object {
        private const val IDENTITY_HEADER = "x-fcld-user-identity"
    }

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
    /**
     * Interceptors run in the order they are added: auth, logging, then user agent.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(userAgentInterceptor)
        .build()
    private val apolloClient: ApolloClient =
        ApolloClient.Builder().okHttpClient(okHttpClient).serverUrl(serverConfig.graphqlSettingsUrl).build()


    suspend fun <D : Query.Data> executeQuery(request: IdentifiedQuery<D>): ApolloResponse<D> {
        // Resolves the id at call time. Active reads the store now, None maps to -1, and FixedId
        // passes its id through unchanged.
        val identityId = when (request.idType) {
            IdentifiedQuery.IdType.Active -> {
                identityStore.currentIdentityId()
            }

            IdentifiedQuery.IdType.None -> {
                -1
            }

            is IdentifiedQuery.IdType.FixedId -> {
                request.idType.id
            }
        }

        // The id is attached as a header on this call only, so each query sends its own id when
        // the request runs. -1 from the None type, or a stored -1, sends no identity header.
        val call = apolloClient.query(request.query)
        if (identityId > -1) call.addHttpHeader(IDENTITY_HEADER, identityId.toString())
        return call.execute()
    }
}
