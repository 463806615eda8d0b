/*
 * Pairs a user and an identity without changing them. It serves as the combine transform for the
 * profile and filter flows.
 */
package com.sylaria.mobile.cloud

import app.identity.Identity
import app.identity.User

internal class ProfileStateCombiner : suspend (User?, Identity?) -> Pair<User?, Identity?> {
    override suspend fun invoke(user: User?, identity: Identity?): Pair<User?, Identity?> {
        return Pair(user, identity)
    }
}
