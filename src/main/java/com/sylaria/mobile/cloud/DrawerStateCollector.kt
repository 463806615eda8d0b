/*
 * Handles each combined user and identity pair. An update or logout happens only when both are
 * non-null, the identity id is positive and the user is persisted. In that case the activity is
 * updated with the pair when the user still has identities, and logged out when it has none.
 */
package com.sylaria.mobile.cloud

import app.identity.Identity
import app.identity.User
import kotlinx.coroutines.flow.FlowCollector

internal class DrawerStateCollector(private val activity: MainActivity) :
    FlowCollector<Pair<User?, Identity?>> {
    override suspend fun emit(value: Pair<User?, Identity?>) = collectState(value)

    private suspend fun collectState(value: Pair<User?, Identity?>) {
        val (user, identity) = value
        user?.let {
            identity?.let { currentIdentity ->
                if (currentIdentity.id > 0 && it.isPersisted() && it.getIdentities().isNotEmpty()) {
                    MainActivity.runUpdateUser(activity, it, currentIdentity)
                } else if (currentIdentity.id > 0 && it.isPersisted() && it.getIdentities().isEmpty()) {
                    // Force a log out if the persisted user has no identities left
                    MainActivity.runLogout(activity)
                }
            }
        }
        // Runs for every pair, including pairs with a null user or identity and pairs that fail
        // the checks above.
        activity.loggerUserIdentifier.refresh()
    }
}
