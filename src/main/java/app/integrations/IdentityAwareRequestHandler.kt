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
    /**
     * The query sets this before each call; -1 means send no header.
     */
    private var userIdentity = 0

    private val loggingInterceptor =
        HttpLoggingInterceptor()
            .apply {
                // Logging level NONE keeps request bodies and headers out of logs.
                level = HttpLoggingInterceptor.Level.NONE
            }

    private val httpClient =
        OkHttpClient
            .Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor { chain ->
                // The identity header is only sent when a request selects an identity
                if (userIdentity > -1) {
                    // Adds the selected identity id as a header on a copy of the request.
                    chain.proceed(chain.request().newBuilder().addHeader("x-fcld-user-identity", userIdentity.toString()).build())
                } else {
                    chain.proceed(chain.request())
                }
            }.build()

    private val apolloClient =
        ApolloClient
            .Builder()
            .let { it.okHttpClient(httpClient) }
            .serverUrl(serverConfig.graphqlAppIntegrationsUrl)
            .build()

    /**
     * The identity is held in one shared field, so overlapping calls on one handler can send each
     * other's id.
     */
    suspend fun <D : Query.Data> query(request: IdentifiedQuery<D>): kotlin.Result<ApolloResponse<D>> {
        userIdentity =
            when (request.idType) {
                IdentifiedQuery.IdType.Active -> identityStore.currentIdentityId()

                // -1 fails the header check, so no identity header is sent.
                IdentifiedQuery.IdType.None -> -1

                is IdentifiedQuery.IdType.FixedId -> request.idType.id
            }

        // Errors are logged, then returned as a failed Result, never thrown.
        return runCatching<ApolloResponse<D>> { apolloClient.query(request.query).execute() }.onFailure {
            Timber.e(it, "Error doing query ${request.javaClass.simpleName}")
        }
    }

    companion object
}
