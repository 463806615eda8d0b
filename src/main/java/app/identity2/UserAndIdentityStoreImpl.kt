/*
 * Adapts an ItemDataSource into an OwnerRepository. User and identity-id flows pass straight
 * through from the data source. The select, reset and refresh commands run on a private coroutine
 * scope and fold each LoadResult into shared loading, refreshing and error state flows. The
 * synchronous getters block the calling thread with runBlocking until the data source answers.
 */
package app.identity2

import app.identity.Identity
import app.identity.User
import com.sylaria.mobile.core.LoadResult
import com.sylaria.mobile.core.model.TeamMember
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UserAndIdentityStoreImpl(
    private val repository: ItemDataSource,
) : OwnerRepository {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later commands can
     * still start.
     */
    private val scope = CoroutineScope(SupervisorJob())
    override val isRefreshing: Flow<Boolean>
        get() = _refreshing

    override val errors: Flow<Throwable?>
        get() = _error

    override val isLoading: Flow<Boolean>
        get() = _loading

    override val identityId: StateFlow<Int>
        get() = _currentUserIdentityId

    /**
     * Blocks the calling thread until the data source suspends and returns.
     */
    override val currentProfile: User?
        get() =
            runBlocking {
                repository.getCurrentUser()
            }

    override val filterFlow: Flow<Identity?>
        get() = _identity

    override val profileFlow: Flow<User?>
        get() = _user

    override fun selectIdentity(identityId: Int) {
        scope.launch {
            // Loading and Success both clear any earlier error. Failure sets the error before
            // dropping the loading flag, so a collector sees the error by the time loading turns
            // false.
            repository.setActiveIdentityId(identityId).collect { result ->
                when (result) {
                    LoadResult.Loading -> {
                        _loading.emit(true)
                        _error.emit(null)
                    }

                    is LoadResult.Success -> {
                        _loading.emit(false)
                        _error.emit(null)
                    }

                    is LoadResult.Failure -> {
                        _error.emit(result.throwable)
                        _loading.emit(false)
                    }
                }
            }

        }
    }

    override val currentFilter: Identity?
        get() =
            runBlocking {
                repository.getCurrentIdentity()
            }

    override fun reset() {
        scope.launch {
            // Follows the same pattern as selectIdentity but drives _refreshing, so reset and
            // refresh share one refreshing flag.
            repository.clearAll().collect { result ->
                when (result) {
                    LoadResult.Loading -> {
                        _refreshing.emit(true)
                        _error.emit(null)
                    }

                    is LoadResult.Success -> {
                        _refreshing.emit(false)
                        _error.emit(null)
                    }

                    is LoadResult.Failure -> {
                        _error.emit(result.throwable)
                        _refreshing.emit(false)
                    }
                }
            }

        }
    }

    override fun refresh() {
        scope.launch {
            repository.refreshUserAndAllIdentities().collect { result ->
                when (result) {
                    LoadResult.Loading -> {
                        _refreshing.emit(true)
                        _error.emit(null)
                    }

                    is LoadResult.Success -> {
                        _refreshing.emit(false)
                        _error.emit(null)
                    }

                    is LoadResult.Failure -> {
                        _error.emit(result.throwable)
                        _refreshing.emit(false)
                    }
                }
            }

        }
    }

    /**
     * Leaves the selected identity id untouched and only reruns refresh.
     */
    override fun clearSelection() {
        refresh()
    }

    override fun getPossibleOwnersForItem(
        profileId: String,
        searchString: String?,
    ): List<TeamMember> =
        runBlocking {
            // If there is no current identity, or getTeamMembersForProfile returns null, the let
            // block is skipped and the call falls through to emptyList. Matching is
            // case-insensitive in the default locale, but the sort uses plain case-sensitive
            // compareTo. For example, search "an" over "dana" and "Ann" returns "Ann" then "dana",
            // because uppercase letters sort first.
            repository.getCurrentIdentity()?.getTeamMembersForProfile(profileId)?.let { members ->
                return@runBlocking if (searchString == null) {
                    members.sortedWith { a, b -> a.name.compareTo(b.name) }
                } else {
                    members
                        .filter { it.name.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault())) }
                        .sortedWith { a, b -> a.name.compareTo(b.name) }
                }
            }
            emptyList()
        }

    /**
     * These state flows start at null or false, so collectors get that value before any command
     * runs.
     */
    private val _error = MutableStateFlow<Throwable?>(null)
    private val _loading = MutableStateFlow(false)
    private val _refreshing = MutableStateFlow(false)
    private val _user: Flow<User?> = repository.profileFlow
    private val _currentUserIdentityId: StateFlow<Int> = repository.identityIds
    /**
     * A cold flow, so each collector starts its own collection of identityIds. The id itself is
     * only tested: 3 re-reads getCurrentIdentity, and -1 emits null.
     */
    private val _identity: Flow<Identity?> =
        flow {
            repository.identityIds.collect { identityId ->
                // a negative id means no identity is selected
                emit(
                    if (identityId > -1) {
                        repository.getCurrentIdentity()
                    } else {
                        null
                    },
                )
            }
        }
}
