package app.integrations

import app.auth.AuthInterceptor
import app.identity2.IdentifiedQuery
import app.identity2.IdentityStore
import app.identity2.UserAgentInterceptor
import serverconfig.ServerConfig

class IdentityAwareRequestHandler(
    authInterceptor: AuthInterceptor,
    private val identityStore: IdentityStore,
    userAgentInterceptor: UserAgentInterceptor,
    serverConfig: ServerConfig,
) {
    /**
     * The query sets this before each call; -1 means send no header.
     */
    private var userIdentity = 0

    private val loggingInterceptor =
        pe
            .a_2()
            .apply {
                // Logging level NONE keeps request bodies and headers out of logs.
                c(pe.a_2.a_3.NONE)
            }

    private val httpClient =
        ae.z_2
            .a_2()
            .a(authInterceptor)
            .a(loggingInterceptor)
            .a(userAgentInterceptor)
            .a { chain ->
                // The identity header is only sent when a request selects an identity
                if (userIdentity > -1) {
                    // Adds the selected identity id as a header on a copy of the request.
                    chain.b(chain.request().i().a("x-fcld-user-identity", userIdentity.toString()).b())
                } else {
                    chain.b(chain.request())
                }
            }.c()

    private val apolloClient =
        m4
            .b_2
            .a_2()
            .let { x4.b_2.a(it, httpClient) }
            .j(serverConfig.serverUrl)
            .a()

    /**
     * The identity is held in one shared field, so overlapping calls on one handler can send each
     * other's id.
     */
    suspend fun <D : n4.v_2.a_2> query(request: IdentifiedQuery<D>): kotlin.Result<n4.g_2<D>> {
        userIdentity =
            when (request.idType) {
                IdentifiedQuery.IdType.Active -> identityStore.currentIdentityId()

                // -1 fails the header check, so no identity header is sent.
                IdentifiedQuery.IdType.None -> -1

                is IdentifiedQuery.IdType.FixedId -> request.idType.id
            }

        // Errors are logged, then returned as a failed Result, never thrown.
        return runCatching<n4.g_2<D>> { apolloClient.P(request.query).a() }.onFailure {
            Ne.a_2.a.d(it, "Error doing query ${request.javaClass.simpleName}")
        }
    }

    companion object
}
