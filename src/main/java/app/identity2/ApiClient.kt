package app.identity2

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.network.okHttpClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import serverconfig.ServerConfig
import session.SessionManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * - sets up an OKHttpClient that adds the identity header of the current query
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

    // identity id the interceptor sends with the next request
    private val pendingIdentity = AtomicInteger(0)
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
    /**
     * Interceptors run in the order they are added. The identity interceptor comes last, after
     * auth, logging and user agent.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(Interceptor { chain ->
            val identityId = pendingIdentity.get()

            // -1 from the None type, or a stored -1, means no identity header is sent. Ids of 0 or
            // more are sent as decimal text.
            if (identityId > -1) {
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader(IDENTITY_HEADER, identityId.toString())
                        .build()
                )
            } else {
                chain.proceed(chain.request())
            }
        })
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

        // This is set before execute so the shared interceptor picks up this query's id when the
        // request runs.
        pendingIdentity.set(identityId)
        return apolloClient.query(request.query).execute()
    }
}
