/*
 * Serves post sets, their details and the paged feed by combining the local database with remote
 * planner, metadata and GraphQL services. Paging reads feed entries for a filter from the local
 * DAO while a remote mediator fills the database. getPost fetches a post set, keeps some locally
 * held fields, looks up location, website, campaign and event details, stores both rows and
 * returns a flow observed from the DAO. markProfilesAsDone records per-account states in the
 * details row around a remote callback, then writes the final states into both the details and the
 * post.
 */
package postset.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_data.local.FeedEntryDao
import com.sylaria.mobile.evsara_data.local.PublisherDatabase
import com.sylaria.mobile.evsara_data.remote.AccountQueryParam
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Campaign
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Event
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PageLocation
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails
import com.sylaria.mobile.publisher.data.InstagramAccount
import domain.PostSetRepository
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import app.publisher.filter.FilterItem
import app.identity2.OwnerRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import profile.ProfileStatus
import app.evsara.remote.GraphqlService
import app.evsara.remote.PostSetRemoteMediator
import app.evsara.remote.PublisherMetaService
import app.evsara.remote.PublisherPlannerService
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class PostSetRepositoryImpl(
    private val database: PublisherDatabase,
    private val feedService: PublisherPlannerService,
    private val campaignService: GraphqlService,
    private val detailsService: PublisherMetaService,
    private val ioDispatcher: CoroutineDispatcher,
    private val userAndIdentityStore: OwnerRepository,
) : CoroutineScope, PostSetRepository {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob()

    @OptIn(ExperimentalPagingApi::class)
    override fun getPages(
        filter: FilterItem,
        manual: Boolean,
    ): Pager<Int, FeedEntry> {
        // The factory lambda captures this DAO and is called again for every invalidation, because
        // Paging needs a fresh PagingSource each time.
        val feedDao = database.feedEntryDao()
        return Pager(
            config = PagingConfig(pageSize = 30),
            remoteMediator = PostSetRemoteMediator(
                filter,
                database,
                feedService,
                userAndIdentityStore,
            ),
            pagingSourceFactory = { getPagingSource(feedDao, filter) },
        )
    }

    private fun getPagingSource(
        feedDao: FeedEntryDao,
        filter: FilterItem,
    ): PagingSource<Int, FeedEntry> {
        // Rows are keyed by the filter's id, so each filter pages only its own entries.
        return feedDao.pagingSource(filter.id)
    }

    override suspend fun markProfilesAsDone(
        post: PostSet,
        profiles: List<InstagramAccount>,
    ): Boolean {
        return withContext(ioDispatcher) {
            val detailsDao = database.postDetailsDao()
            val postDao = database.postSetDao()
            val details = detailsDao.getById(post.id)
            // Works on a mutable copy; the first pass marks requested accounts PENDING and is
            // saved before the network call, so observers of the details see the pending state
            // while it runs.
            val profileStatuses = details.accountCompletionState.toMutableMap()
            profiles.forEach { profile ->
                // we must not override another status
                if (profileStatuses[profile.remoteId] != ProfileStatus.DONE) {
                    profileStatuses[profile.remoteId] = ProfileStatus.PENDING
                }
            }
            details.accountCompletionState = profileStatuses
            detailsDao.insert(details)
            val json = Json { encodeDefaults = true }

            // Builds a JSON array by hand: each profile becomes an encoded AccountQueryParam with
            // its id and 200, and the pieces are joined with commas inside brackets.
            // encodeDefaults makes default-valued fields appear in each object.
            val map = profiles.joinToString(
                prefix = "[",
                postfix = "]"
            ) { json.encodeToString(AccountQueryParam(it.id, 200)); }
            val res = detailsService.instagramAppCallback(post.id, map)
            // Success depends only on the HTTP status being in the 2xx range. The response body is
            // not read.
            val success = res.isSuccessful
            // The second pass turns the pending accounts into DONE or NOT_DONE. For example, if A
            // was already DONE and B is new, a failed call leaves A DONE and makes B NOT_DONE.
            profiles.forEach { profile ->
                // we must not override another status
                if (profileStatuses[profile.remoteId] != ProfileStatus.DONE) {
                    profileStatuses[profile.remoteId] =
                        if (success) ProfileStatus.DONE else ProfileStatus.NOT_DONE
                }
            }
            details.accountCompletionState = profileStatuses

            // Accounts are matched by remoteId, the key the profile statuses are stored under.
            post.instagramShare.accounts.forEach {
                if (profileStatuses[it.remoteId] == ProfileStatus.DONE){
                    // This is the same value 3 that getPost reads back as DONE from the remote
                    // results.
                    it.status = 3
                }
            }

            // Both rows are written even when the callback failed, so NOT_DONE states are kept and
            // false is returned.
            postDao.insert(post)
            detailsDao.insert(details)
            return@withContext success
        }
    }

    override suspend fun fetchManualFeed(from: Int, to: Int) {
        val postDao = database.postSetDao()

        // Inside a raw string a dollar sign must be written as ${"$"}, so the placeholders become
        // %1$s and %2$s for the start and end dates.
        val filterTemplate = """
            |{"publish_time":{"type":"between","value":["%1${"$"}s","%2${"$"}s"],"persist":true},"status":{"type":"like.or","value":["scheduled","pending"],"persist":true},"channel":{"type":"equals","value":"instagram_share","persist":true},"mobile_publishing":{"type":"equals","value":"true"}}
        """.trimMargin()

        val dateTemplate = "{\"publish_time\":1}"

        // The from and to arguments are day offsets formatted as UTC dates. The filter asks for
        // scheduled or pending instagram_share entries in that window.
        val filter = String.format(
            filterTemplate,
            DateFormatter.formatDaysFromNowUtc(from),
            DateFormatter.formatDaysFromNowUtc(to)
        )
        // Fetches at most 200 entries sorted by publish_time. A null body or null data inserts
        // nothing and raises no error.
        val feed = feedService.getPublisherFeed(
            mapOf(
                "filter" to filter,
                "limit" to "200",
                "sorting" to dateTemplate,
                "view" to "list"
            )
        ).body()?.data
        if (feed != null) {
            postDao.insertAll(feed)
        }
    }

    override suspend fun getPostSetsBetween(start: Date, end: Date): Array<PostSet> {
        // No dispatcher switch here, so the query runs in the caller's context.
        return database.postSetDao().getBetween(start, end)
    }

    override suspend fun getDetails(id: Int): Flow<PostDetails> {
        // The dispatcher switch only covers getting the flow. Values arrive when the caller
        // collects it.
        return withContext(ioDispatcher) {
            val postSetDao = database.postDetailsDao()
            return@withContext postSetDao.observeById(id)
        }
    }

    override suspend fun getPost(id: Int): Flow<PostSet> {
        return withContext(ioDispatcher) {
            val postDao = database.postSetDao()
            val detailsDao = database.postDetailsDao()
            val postSetParams = feedService.getPostSetById(id)
            // If the response has no body, nothing is written and the cached row is observed as it
            // is.
            val post = postSetParams.body()
                ?: return@withContext postDao.observeById(id)
            val localPost = postDao.getById(id)
            // The insert below replaces the stored row, so filter, flags and any non-null owner
            // are copied from the local copy to keep them.
            if (localPost != null) {
                post.filter = localPost.filter
                post.flags = localPost.flags
                localPost.owner?.let { post.owner = it }
            }
            post.hasDetails = true
            // A new details object replaces any stored one, so earlier completion states,
            // including PENDING, are rebuilt from the remote results below.
            val details = PostDetails().apply {
                this.id = id
            }
            val locationId = post.instagramShare.location
            if (!locationId.isNullOrEmpty()) {
                details.pageLocation = getLocation(locationId)
            }
            // LinkedHashMap keeps the platforms in target order. A platform is left out when it
            // has no link or the link does not resolve, and each lookup is a separate sequential
            // request.
            val websiteUrls = LinkedHashMap<SocialMediaPlatform, WebsiteDetails>()
            post.getTargetPlatforms().forEach {
                val platformPost = post.getPlatformPost(it)
                val url = platformPost.websiteLink
                if (url != null) {
                    val websiteDetails = getWebsiteDetails(url)
                    if (websiteDetails != null) {
                        websiteUrls[it] = websiteDetails
                    }
                }
            }
            details.websiteDetailsMap = websiteUrls
            // If a campaign or event lookup returns null, that field keeps its default value.
            post.campaign?.let {
                val campaign = getCampaignDetails(it.campaignId)
                if (campaign != null) {
                    details.campaign = campaign
                }
            }
            post.event?.let {
                val event = getEventDetails(it.eventId)
                if (event != null) {
                    details.event = event
                }
            }

            val results = post.results
            val userStatuses = mutableMapOf<String, ProfileStatus>()
            // States are keyed by internalId from the results and compared below with each
            // account's remoteId.
            results.instagramResults.forEach {
                val status = if (it.status == 3) ProfileStatus.DONE else ProfileStatus.NOT_DONE
                userStatuses[it.internalId] = status
            }
            post.instagramShare.run {
                accounts.forEachIndexed { index, account ->
                    if (userStatuses[account.remoteId] == ProfileStatus.DONE) {
                        accounts[index].status = 3
                        this.updateAccountStatus(account.remoteId)
                    }
                }
            }
            details.accountCompletionState = userStatuses
            // Details are stored before the post, and the returned flow then emits the merged
            // post.
            detailsDao.insert(details)
            postDao.insert(post)
            return@withContext postDao.observeById(id)
        }
    }

    suspend fun getLocation(id: String): PageLocation? {
        // An error response gives a null body, which becomes a null pageLocation.
        return detailsService.getPageLocation(id).body()
    }

    suspend fun getWebsiteDetails(website: String): WebsiteDetails? {
        val call = detailsService.resolveUrl(website)
        val res = call.body()
        return res?.data?.websiteDetails
    }

    private suspend fun getCampaignDetails(id: Int): Campaign? {
        // This is a GraphQL request body with a %d slot for the id. With id 42 it becomes
        // campaign(id:42).
        val queryTemplate = """
{"query":"{\n  campaign(id:%d) {\n\n      id\n      title\n      startDate\n      endDate\n      campaignType {\n        color\n      }\n    \n  }\n  \n}","variables":null,"operationName":null}
"""

        // Locale.ROOT keeps the formatted digits in ASCII whatever the device locale is.
        val queryParam = String.format(Locale.ROOT, queryTemplate, id)

        val response = campaignService.fetchSingleCampaign(queryParam)
        // Any null along the chain returns null, and getPost then leaves the campaign unset.
        return response.body()?.data?.campaign
    }

    private suspend fun getEventDetails(id: Int): Event? {
        // Same pattern as the campaign query, but it asks for an event and its eventType colour.
        val queryTemplate = """
{"query":"{\n  event(id:%d) {\n\n      id\n      title\n      startDate\n      endDate\n      eventType {\n        color\n      }\n    \n  }\n  \n}","variables":null,"operationName":null}
"""
        val queryParam = String.format(Locale.ROOT, queryTemplate, id)
        val response = campaignService.fetchSingleEvent(queryParam)
        return response.body()?.data?.event
    }
}
