/*
 * Declares an owner repository that offers the profile and the identity filter both as flows and
 * as current snapshot values, plus loading, refreshing, error and identity id streams, and
 * commands to select or clear an identity, refresh, reset, and list possible owners for a profile
 * with an optional search string.
 */
package app.identity2

import app.identity.Identity
import app.identity.User
import com.sylaria.mobile.core.model.TeamMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OwnerRepository {
    val profileFlow: Flow<User?>
    val currentProfile: User?
    val filterFlow: Flow<Identity?>
    val currentFilter: Identity?
    val isLoading: Flow<Boolean>
    val isRefreshing: Flow<Boolean>
    val errors: Flow<Throwable?>
    val identityId: StateFlow<Int>

    fun selectIdentity(identityId: Int)
    fun clearSelection()
    fun refresh()
    fun reset()


    /**
     * @param[searchString] can have a searchString like a username but not necessarily
     *
     * **/
    fun getPossibleOwnersForItem(profileId: String, searchString: String? = null): List<TeamMember>
}
