/*
 * Loads the selected inbox's engagement feed page by page into the local item store, as a Paging
 * RemoteMediator. Each load call checks for an identity, picks the page key from the load type and
 * the stored next-page key, and fetches the feed. It then writes the results to the DAO, reports
 * analytics, and passes the total item count to the callback. The nextPageKey field carries state
 * between calls, so an APPEND needs an earlier successful load that stored a key.
 */
package engagement.repository.inboxfeed

import analytics.FcAnalytics
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.engagement.api.EngagementApi
import com.sylaria.mobile.engagement.data.api.inboxfeed.FeatureGroups
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedFilter
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import engagement.dao.EngagementItemDao
import app.error.ApiError
import app.error.ExceptionMapper
import events.InboxEvents
import app.identity2.OwnerRepository
import app.result.Either

@OptIn(ExperimentalPagingApi::class)
class EngagementItemsRemoteMediator internal constructor(
    private val userAndIdentityStore: OwnerRepository,
    private val fcAnalytics: FcAnalytics,
    private val engagementItemService: EngagementApi,
    private val engagementItemDao: EngagementItemDao,
    private val exceptionMapper: ExceptionMapper,
    private val inboxRepository: InboxRepository,
    private val updateResultCount: (Int) -> Unit,
) : RemoteMediator<Int, EngagementItem>() {

    /**
     * Updated from every successful response and kept unchanged after an error. When it is null,
     * an APPEND ends pagination instead of fetching.
     */
    private var nextPageKey: String? = null

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EngagementItem>
    ): MediatorResult {
        // Without a current identity nothing is fetched or cached. As for the inboxes, the
        // selected identity id stands in for a filter that is not loaded.
        userAndIdentityStore.currentFilter ?: userAndIdentityStore.identityId.value.takeIf { it > -1 }
            ?: return MediatorResult.Error(ApiError.Unknown(null, "Identity missing"))

        val inbox = inboxRepository.selectedInboxFlow.value

        // A null key marks a first-page fetch, and the analytics checks below rely on that.
        // PREPEND always reports the end, so pages only grow forward.
        val currentPageKey = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextPageKey ?: return MediatorResult.Success(endOfPaginationReached = true)
        }

        // Every inbox type except 5 is tracked before its first page is fetched
        if (inbox.type != 5 && currentPageKey == null) {
            fcAnalytics.track(InboxEvents.loaded(inbox))
        }

        // Every page request asks for all three feature groups, together with the selected inbox's
        // config.
        val featureGroups = FeatureGroups(ownerObjects = true, profileObjects = true, context = true)
        val filter = InboxFeedFilter(inbox.config, featureGroups)

        return when (val result = engagementItemService.getInboxFeed(filter, currentPageKey)) {
            is Either.Left -> {
                // A failed refresh empties the cached items. A failed append leaves them as they
                // are.
                if (loadType == LoadType.REFRESH) {
                    engagementItemDao.deleteAll()
                }
                MediatorResult.Error(exceptionMapper.map(result.value))
            }

            is Either.Right -> {
                val response = result.value

                // Stored before the items are written, so the next APPEND continues from this
                // response.
                nextPageKey = response.paging?.nextPagingKey

                val items = response.data
                if (loadType == LoadType.REFRESH) {
                    engagementItemDao.replaceAllInboxItems(items)
                } else {
                    engagementItemDao.insertAll(items)
                }

                // Inbox type 5 is tracked with the result count once its first page has loaded
                if (inbox.type == 5 && currentPageKey == null) {
                    fcAnalytics.track(InboxEvents.loadedWithCount(inbox.id, response.totalItems))
                }

                // Reported on every successful load, appends included.
                updateResultCount(response.totalItems)

                // An empty page ends pagination even when the response still has a key. A
                // non-empty page ends it only when the key is null.
                val lastPage = if (items.isNotEmpty()) {
                    response.paging?.nextPagingKey == null
                } else {
                    true
                }

                MediatorResult.Success(endOfPaginationReached = lastPage)
            }
        }
    }
}
