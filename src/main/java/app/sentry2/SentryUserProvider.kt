/*
 * Builds the logging user from the owner repository's current profile; with no profile, id,
 * username and email are all null.
 */
package app.sentry2

import app.identity2.OwnerRepository
import app.logging.AbstractFcLogger
import app.logging.LogUser
import app.logging.LogUserProvider

internal class SentryUserProvider(
    private val userAndIdentityStore: OwnerRepository,
    fcLogger: AbstractFcLogger,
) : LogUserProvider(fcLogger) {
    override fun logUser(): LogUser {
        val profile = userAndIdentityStore.currentProfile
        return LogUser(
            id = profile?.getUid(),
            username = profile?.getUsername(),
            email = profile?.getEmail()
        )
    }
}
