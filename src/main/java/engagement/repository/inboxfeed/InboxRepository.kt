/*
 * Keeps a database copy of the inbox list in line with the server and tracks which inbox is
 * selected. On construction it starts a refresh that fetches custom inboxes, puts the five
 * built-in inboxes in front of them, asks the stats endpoint for unresolved counts and writes the
 * result through the DAO. The selection lives in a state flow seeded from the stored last-selected
 * id. Selecting an inbox triggers another refresh and stores the choice.
 */
package engagement.repository.inboxfeed

import android.content.Context
import app.engagement.api.InboxStatsApi
import app.error.ApiError
import app.error.ExceptionMapper
import app.identity2.OwnerRepository
import app.result.Either
import com.sylaria.mobile.core.Repository
import com.sylaria.mobile.engagement.R
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxStatsRequest
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import engagement.dao.InboxDao
import engagementrepository.InboxFeedStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class InboxRepository(
    private val context: Context,
    private val inboxService: InboxStatsApi,
    private val inboxDao: InboxDao,
    private val engagementInboxStore: InboxFeedStore,
    userAndIdentityStore: OwnerRepository,
    exceptionMapper: ExceptionMapper
) : Repository(userAndIdentityStore, exceptionMapper) {

    /**
     * Evaluated once during construction: the stored inbox if its id matches a database row,
     * otherwise the built-in inbox with id 0. Reading lastSelectedInbox blocks the constructing
     * thread until the store and the DAO each emit.
     */
    private val selectedInboxState: MutableStateFlow<Inbox> =
        MutableStateFlow(lastSelectedInbox ?: buildDefaultInboxes().first())
    val selectedInboxFlow = selectedInboxState.asStateFlow()

    val inboxes: Flow<List<Inbox>>
        get() = inboxDao.getAll()

    private val lastSelectedInbox: Inbox?
        get() = runBlocking {
            // The result is null when the store emits nothing or when no database inbox has that
            // id. singleOrNull also yields null if two rows share the id, so the default is used
            // then too.
            engagementInboxStore.lastSelectedIdFlow().firstOrNull()?.let { lastSelectedId ->
                inboxes.first().singleOrNull { it.id == lastSelectedId }
            }
        }

    init {
        // The refresh runs in the background so that construction does not wait on the network.
        scope.launch {
            refreshInboxes()
        }
    }

    override suspend fun onIdentityChanged(identity: Int) {
        // When the selected inbox belongs to another identity, selection moves to the id 0 inbox
        // rebuilt for the current identity or filter.
        if (selectedInboxFlow.value.identityId != identity) {
            selectInbox(buildDefaultInboxes().first())
        }
    }

    private suspend fun fillInboxesWithStats(inboxes: List<Inbox>) {
        // On success every inbox is rewritten with its count from the stats map keyed by
        // inbox.key, and an inbox missing from the map gets 0.
        when (val response = safeApiCall { inboxService.getInboxStats(InboxStatsRequest.fromInboxList(inboxes)) }) {
            is Either.Right -> {
                val inboxesWithStats = inboxes.map { inbox ->
                    val statsForInbox = response.value.data.stats[inbox.key]
                    inbox.copy(unresolved = statsForInbox?.unresolved ?: 0)
                }
                inboxDao.replaceAllInboxes(inboxesWithStats)
            }

            is Either.Left -> {
                // On failure the list is written only into an empty table, so counts cached by an
                // earlier refresh are kept.
                inboxDao.getAll().first().takeIf { it.isEmpty() }?.let {
                    inboxDao.insertAll(inboxes)
                }
            }

        }
    }

    private suspend fun getCustomInboxes(): Either<ApiError, List<Inbox>> {
        return safeApiCall {
            when (val result =  inboxService.getCustomInboxes()) {
                is Either.Right -> Either.Right(result.value.data)
                is Either.Left -> result
            }
        }
    }

    /**
     * The identity comes from the current filter's id when a filter is set, otherwise from the
     * current identity id. Ids 0 to 4 are fixed, and the group and archive filters include that
     * identity as a string.
     */
    fun buildDefaultInboxes(): List<Inbox> {
        val identityId = userAndIdentityStore.identityId.value
        val currentFilter = userAndIdentityStore.currentFilter
        // The filter id wins over the identity. For example, with filter id 7 and identity 3, all
        // five inboxes get identityId 7, and the group and archive configs get "7".
        val forId = currentFilter?.id ?: identityId
        val newInbox = Inbox(
            id = 0,
            name = context.getString(R.string.inbox_new_title),
            config = Inbox.filtersFor(0),
            identityId = forId
        )
        val groupInbox = Inbox(
            id = 1,
            name = context.getString(R.string.inbox_group_title),
            config = Inbox.filtersFor(1, forId.toString()),
            identityId = forId
        )
        val communityInbox = Inbox(
            id = 2,
            name = context.getString(R.string.inbox_community_title),
            config = Inbox.filtersFor(2),
            identityId = forId
        )
        val approvalInbox = Inbox(
            id = 3,
            name = context.getString(R.string.inbox_approval_title),
            config = Inbox.filtersFor(3),
            identityId = forId
        )
        val archiveInbox = Inbox(
            id = 4,
            name = context.getString(R.string.inbox_archive_title),
            config = Inbox.filtersFor(4, forId.toString()),
            identityId = forId
        )
        return listOf(newInbox, groupInbox, communityInbox, approvalInbox, archiveInbox)
    }

    fun createSearchInbox(searchString: String): Inbox {
        val identityId = userAndIdentityStore.identityId.value
        val currentFilter = userAndIdentityStore.currentFilter
        val forId = currentFilter?.id ?: identityId
        // Id 5 is built on demand. It is never part of the refreshed list.
        return Inbox(
            id = 5,
            name = context.getString(R.string.inbox_search_title),
            config = Inbox.filtersFor(5, searchString),
            identityId = forId
        )
    }

    suspend fun refreshInboxes() {
        when (val customInboxes = getCustomInboxes()) {
            is Either.Right -> {
                val defaultInboxes = buildDefaultInboxes()
                // The defaults come first, so index 0 of the stored list stays the "new" inbox
                // whenever the server call succeeds.
                val inboxesFromServer = defaultInboxes + customInboxes.value
                fillInboxesWithStats(inboxesFromServer)
            }

            is Either.Left -> {
                // The server call failed, so the cached list is used, which can still hold custom
                // inboxes from an earlier success. Defaults are used only when the table is empty.
                val inboxesFromDb = inboxDao.getAll().first()
                val inboxes = inboxesFromDb.ifEmpty { buildDefaultInboxes() }
                fillInboxesWithStats(inboxes)
            }

        }
    }

    suspend fun selectDefaultInbox() {
        val firstInbox = buildDefaultInboxes().first()
        selectInbox(firstInbox)
    }

    suspend fun selectInbox(inbox: Inbox) {
        // Reselecting an equal inbox returns early, so it triggers neither a refresh nor a save.
        if (selectedInboxState.value == inbox) return
        selectedInboxState.update {
            inbox
        }
        // The state is updated before the refresh, so collectors see the new selection without
        // waiting for the network calls.
        refreshInboxes()
        // The search inbox (id 5) is not remembered as the last selection
        if (inbox.id != 5) {
            engagementInboxStore.save(inbox)
        }
    }
}
