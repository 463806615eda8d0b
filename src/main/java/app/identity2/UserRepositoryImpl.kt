/*
 * Keeps the signed-in user and that user's identities in local Room storage, refreshed from a
 * remote user service and from GraphQL queries sent through ApiClient. Each public refresh or
 * change returns a cold Flow that emits Loading and then Success or Failure, runs on the injected
 * dispatcher, and does nothing until it is collected. Refreshing an identity runs four queries in
 * sequence and folds their results into a copy of the identity before it is written. The chosen
 * identity id lives in IdentityStore, which the flows update, getCurrentIdentity reads, and
 * clearAll resets to -1.
 */
package app.identity2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.filter.FilterOp
import app.filter.ObjectType
import app.filter.OwnerCollectionFilterOption
import app.filter.OwnerFilterField
import app.filter.ProfileCollectionFilterOption
import app.filter.ProfileFilterField
import app.identity.Identity
import app.identity.User
import com.sylaria.mobile.core.GetNetworkProfilesQuery
import com.sylaria.mobile.core.GetOwnersQuery
import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery
import com.sylaria.mobile.core.GetTagsQuery
import com.sylaria.mobile.core.LoadResult
import com.sylaria.mobile.core.RemoteMapper
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.core.model.room.IdentityDao
import com.sylaria.mobile.core.model.room.UserDao
import com.apollographql.apollo.api.Optional

class UserRepositoryImpl(
    private val userService: UserSettingsApi,
    private val userDao: UserDao,
    private val identityDao: IdentityDao,
    private val requestHandler: ApiClient,
    private val identityStore: IdentityStore,
    private val dispatcher: CoroutineDispatcher
) : ItemDataSource {

    /**
     * Read straight from IdentityStore, so it reflects every setIdentityId call made by the flows
     * below.
     */
    override val identityIds: StateFlow<Int> = identityStore.observeIdentityId()

    /**
     * Backed by the DAO, so it changes whenever the user table is written or cleared.
     */
    override val profileFlow: Flow<User?> = userDao.observeUser()

    /**
     * Queries relations for the PROFILE object type, scoped to the given identity, and returns
     * them as a map from profile id to a list of ids, which refreshIdentity copies into each
     * profile's possiblePostOwnerIds.
     */
    private suspend fun getProfileOwnerRelationsForIdentity(identityId: Int): Map<Int, List<Int>> {
        val query = GetProfileOwnerRelationsQuery(ObjectType.PROFILE)
        val response = requestHandler.executeQuery(
            IdentifiedQuery(query, IdentifiedQuery.IdType.FixedId(identityId))
        )
        return RemoteMapper.mapProfileTagIds(response.data)
    }

    private suspend fun getProfilesForIdentity(identityId: Int): List<Profile> {
        // Only profiles of these network identifiers are loaded
        val filter =
            ProfileCollectionFilterOption(
                name = listOf(ProfileFilterField.NETWORK_IDENTIFIER),
                type = FilterOp.EQUALS,
                value = Optional.Present(listOf("FB", "TW", "ING", "LNK", "WAB", "GMB", "GP", "XNG", "VK", "YT"))
            )
        // A single request capped at 10000 profiles; nothing here pages past that limit.
        val query =
            GetNetworkProfilesQuery(
                limit = Optional.Present(10000),
                filter = Optional.Present(listOf(filter))
            )
        val response =
            requestHandler.executeQuery(
                IdentifiedQuery(
                    query,
                    IdentifiedQuery.IdType.FixedId(
                        identityId
                    )
                )
            )
        return RemoteMapper.mapProfiles(response.data)
    }

    /**
     * Tags come back keyed by id, up to 10000 in one request, and are stored whole on the
     * refreshed identity.
     */
    private suspend fun getTagsForIdentity(identityId: Int): Map<Int, Tag> {
        val query = GetTagsQuery(limit = Optional.Present(10000))
        val response = requestHandler.executeQuery(
            IdentifiedQuery(query, IdentifiedQuery.IdType.FixedId(identityId))
        )

        return RemoteMapper.mapTags(response.data)
    }

    private suspend fun getTeamMembersForIdentity(identityId: Int): List<TeamMember> {
        // Keeps only owners whose IS_ACTIVE field equals the string "1".
        val filter =
            OwnerCollectionFilterOption(
                name = listOf(OwnerFilterField.IS_ACTIVE),
                type = FilterOp.EQUALS,
                value = Optional.Present(listOf("1"))
            )

        val query =
            GetOwnersQuery(
                limit = Optional.Present(10000),
                filter = Optional.Present(listOf(filter))
            )
        val response =
            requestHandler.executeQuery(
                IdentifiedQuery(
                    query,
                    IdentifiedQuery.IdType.FixedId(
                        identityId
                    )
                )
            )
        val teamMembers = RemoteMapper.mapTeamMembers(response.data)
        return teamMembers
    }

    /**
     * Identities are refreshed one after another, each with four awaited queries, so two
     * identities mean eight requests before anything is written; a failure in any query throws
     * before either insert runs.
     */
    private suspend fun refreshAndStoreAllIdentities(userWithIdentities: User) {
        val identities = userWithIdentities.getIdentities().map { identity ->
            refreshIdentity(identity, userWithIdentities)
        }

        // Identities are inserted first, then the user that carries them.
        identityDao.insertIdentities(identities.toTypedArray())
        userDao.insertUser(userWithIdentities)
    }

    /**
     * Writes only this one identity; the user row is not rewritten.
     */
    private suspend fun refreshAndStoreIdentity(identity: Identity, user: User) {

        identityDao.insertIdentities(arrayOf(refreshIdentity(identity, user)))
    }

    private suspend fun refreshIdentity(
        identity: Identity,
        user: User
    ): Identity {
        // Profiles, relations, team members and tags are fetched in that order, each awaited
        // before the next; the returned copy replaces profiles, tags and teamMembers, and the
        // appended member reuses the identity's profile image.
        val profiles = getProfilesForIdentity(identity.id)
        val profileTagIds = getProfileOwnerRelationsForIdentity(identity.id)
        // Profiles with no entry in the map keep whatever possiblePostOwnerIds they already had
        // after mapping.
        for (profile in profiles) {
            profileTagIds[profile.id]?.let {
                profile.possiblePostOwnerIds = it
            }
        }

        // The user is appended as a team member of the identity, under the identity's owner id
        val generatedOwners =
            getTeamMembersForIdentity(identity.id) + TeamMember(identity.owner.id,
                user.getFullName(), identity.profileImageUrl)
        val tags = getTagsForIdentity(identity.id)
        return identity.copy(profiles = profiles, tags = tags, teamMembers = generatedOwners)
    }

    override fun refreshUserAndAllIdentities(): Flow<LoadResult<Unit>> =
        flow {
            emit(LoadResult.Loading)
            try {
                // The stored user is read only to learn whether an earlier session exists; the
                // remote user then replaces it.
                val dbUser = userDao.getUser()

                val remoteUser = userService.getCurrentUser()
                val user = RemoteMapper.mapRemoteUser(remoteUser)
                // With no stored user the stored identity id is ignored and currentId stays null,
                // so the check below always picks a new identity.
                val currentId = if (dbUser != null) {
                    identityStore.currentIdentityId()
                } else null

                // Pick another identity when none is stored yet or the stored one is gone
                if (dbUser == null || user.getIdentities().none { it.id == currentId }) {
                    // Example: remote identities 3 and 7 with stored id 5 match nothing, so 7 is
                    // stored; with no identities the stored id is left as it was.
                    user.getIdentities().lastOrNull()?.let {
                        identityStore.setIdentityId(it.id)
                    }
                }

                // Runs after the id is chosen, so if refreshing fails the new id stays stored
                // while Failure is emitted.
                refreshAndStoreAllIdentities(user)
                emit(LoadResult.Success(Unit))
            } catch (e: Exception) {
                emit(LoadResult.Failure(e))
            }
        }.flowOn(
            dispatcher
        )

    override fun clearAll(): Flow<LoadResult<Unit>> =
        flow {
            emit(LoadResult.Loading)
            try {
                // getCurrentIdentity treats -1 as no identity; the id is reset before either table
                // is cleared.
                identityStore.setIdentityId(-1)
                userDao.deleteAll()
                identityDao.deleteAll()
                emit(LoadResult.Success(Unit))
            } catch (e: Exception) {
                emit(LoadResult.Failure(e))
            }
        }.flowOn(
            dispatcher
        )

    override fun setActiveIdentityId(id: Int): Flow<LoadResult<Unit>> =
        flow {
            emit(LoadResult.Loading)
            try {
                val dbUser = userDao.getUser()
                val identity = identityDao.getIdentity(id)
                // Both the user and the identity must already be stored; otherwise Failure is
                // emitted and nothing is changed.
                if (dbUser == null || identity == null) {
                    emit(LoadResult.Failure(Exception("No user or no such identity")))
                    return@flow
                }
                // The id is stored before the refresh, so a failed refresh still leaves it active.
                identityStore.setIdentityId(id)
                val user = dbUser

                refreshAndStoreIdentity(identity, user)
                emit(LoadResult.Success(Unit))
            } catch (e: Exception) {
                emit(LoadResult.Failure(e))
            }
        }.flowOn(
            dispatcher
        )

    override suspend fun getCurrentUser(): User? =
        withContext(dispatcher) {
            return@withContext userDao.getUser()
        }

    override suspend fun getCurrentIdentity(): Identity? =
        withContext(dispatcher) {
            return@withContext identityStore.currentIdentityId().let { id ->
                if (id <= -1) {
                    null
                } else {
                    identityDao.getIdentity(id)
                }
            }
        }
}
