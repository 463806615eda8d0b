package app.identity2

import app.identity.Identity
import app.identity.User
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/** The engagement tests' signed-in user: identity 7, whose team has member 3 (Ann) and tag 5 (Urgent). */
class TeamOwnerRepository : OwnerRepository {
    private val identity = Identity(id = 7, teamMembers = listOf(TeamMember(3, "Ann")), tags = mapOf(5 to Tag(5, "Urgent")))
    override val profileFlow = flowOf<User?>(null)
    override val currentProfile: User? = null
    override val filterFlow = flowOf<Identity?>(identity)
    override val currentFilter: Identity = identity
    override val isLoading = flowOf(false)
    override val isRefreshing = flowOf(false)
    override val errors = flowOf<Throwable?>(null)
    override val identityId = MutableStateFlow(7)
    override fun selectIdentity(identityId: Int) {}
    override fun clearSelection() {}
    override fun refresh() {}
    override fun reset() {}
    override fun getPossibleOwnersForItem(profileId: String, searchString: String?) = identity.teamMembers
}
