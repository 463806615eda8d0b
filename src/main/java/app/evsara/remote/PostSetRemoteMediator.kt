/*
 * Pages a filter's posts from the network into Room, which the pager then reads. Each load picks a
 * page from the load type and stored page key, calls the manual-publishing or regular feed
 * endpoint, links each post to a team member of the current filter, and in one transaction
 * replaces or extends the stored posts, feed entries and next-page key. Failures are logged and
 * returned as errors, not thrown.
 */
package app.evsara.remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.identity2.OwnerRepository
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import app.publisher.filter.FilterItem
import com.sylaria.mobile.evsara_data.local.FeedPageKey
import com.sylaria.mobile.evsara_data.local.PublisherDatabase
import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
class PostSetRemoteMediator(
    private val filter: FilterItem,
    private val database: PublisherDatabase,
    private val publisherFeedService: PublisherPlannerService,
    private val userAndIdentityStore: OwnerRepository,
) : RemoteMediator<Int, FeedEntry>() {

    private val postSetDao = database.postSetDao()
    private val remoteKeysDao = database.feedPageKeyDao()
    private val postDao = database.feedEntryDao()


    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FeedEntry>,
    ): MediatorResult {
        val logger = Timber

        return try {
            val page = when (loadType) {
                // A refresh starts again from the first page.
                LoadType.REFRESH -> 1
                // A refresh always starts at page 1, so there is never anything to prepend.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val remoteKey = database.withTransaction {
                        remoteKeysDao.getByFilter(filter.id)
                    }
                    // No stored key for this filter, or one without nextKey, means nothing is left
                    // to append.
                    remoteKey?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            val options = mapOf(
                "filter" to filter.getFormattedFilter(),
                "limit" to "$PAGE_SIZE",
                "page" to page.toString(),
                "sorting" to """{"publish_time":1}""",
                "view" to "list",
            )

            val response = when {
                filter.usesManualAppPublishing -> publisherFeedService.getManualAppPublishings(
                    options = options
                )

                else -> publisherFeedService.getPublisherFeed(
                    options = options
                )
            }

            val body = response.body()
            if (body == null) {
                logger.d("Body was null!")
                logger.d("${response.errorBody()}")
                return MediatorResult.Error(IllegalStateException("Feed request returned no body"))
            }

            logger.d("Response contains ${body.data.size} items")
            logger.d("Paging data: ${body.pagingData}")

            val nextPage = body.pagingData?.currentPage
            val pagingData = body.pagingData
            val items = body.data

            val teamItems = userAndIdentityStore.currentFilter?.teamMembers

            // Items are changed in place: the owner is the team member with the same id, or null
            // when the post has no owner, no team list exists or nothing matches.
            val itemsWithOwners = items.map { item ->
                item.apply {
                    this.owner = if (item.owner == null || teamItems == null) {
                        null
                    } else {
                        teamItems.firstOrNull { it.id == item.owner?.id }
                    }
                }
            }

            // Sort positions follow the server's current page: on page 2 with PAGE_SIZE 30 the
            // third item gets 2*30+2 = 62; without paging data the base is 0.
            val basePage = nextPage ?: 0
            val itemsWithFeedKeys = itemsWithOwners.mapIndexed { index, set ->
                FeedEntry(filter = filter.id, sorting = basePage * PAGE_SIZE + index, preliminaryPost = set)
            }

            //save to database
            database.withTransaction {
                // Clearing first keeps stale posts from a refresh out of the new list.
                if (loadType == LoadType.REFRESH) {
                    remoteKeysDao.deleteByFilter(filter.id)
                    postDao.deleteByFilter(filter.id)
                }

                if (nextPage != null) {
                    // Saves the page after the one returned, so current page 3 stores key 4 for
                    // the next APPEND.
                    remoteKeysDao.insert(FeedPageKey(filter.id, nextPage + 1))
                }

                // then insert new ones
                postSetDao.insertAll(itemsWithOwners)
                postDao.insertAll(itemsWithFeedKeys)
            }
            // Paging ends without paging data or once the current page reaches pageCount, as on
            // page 5 of 5.
            MediatorResult.Success(endOfPaginationReached = pagingData == null || pagingData.pageCount <= pagingData.currentPage)
        } catch (e: Exception) {
            logger.e(e, "Error loading publisher posts")
            MediatorResult.Error(e)
        }
    }

    companion object {

        private const val PAGE_SIZE = 30
    }
}
