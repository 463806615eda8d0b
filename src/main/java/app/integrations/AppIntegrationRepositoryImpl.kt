/*
 * Loads the app integration by querying under the active identity and mapping the response data
 * with RemoteMapper.
 */
package app.integrations

import app.identity.AppIntegration
import app.identity2.IdentifiedQuery
import com.sylaria.mobile.core.GetAppIntegrationsQuery
import com.sylaria.mobile.core.RemoteMapper

class AppIntegrationRepositoryImpl(
    private val requestHandler: IdentityAwareRequestHandler,
) : AppIntegrationRepository {
    override suspend fun getAppIntegration(): Result<AppIntegration> {
        val query = IdentifiedQuery(GetAppIntegrationsQuery(), IdentifiedQuery.IdType.Active)

        // Result.map changes only a success, so a handler failure passes through, but an exception
        // thrown by the mapper escapes uncaught.
        val integrationsResponse = requestHandler.query(query).map { RemoteMapper.mapAuthToken(it.data) }

        return integrationsResponse
    }
}
