/*
 * Declares a suspending source of the app integration, reporting failures through Result.
 */
package app.integrations

import app.identity.AppIntegration

interface AppIntegrationRepository {
    suspend fun getAppIntegration(): Result<AppIntegration>
}
