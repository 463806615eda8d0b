package domain

import androidx.paging.Pager
import app.publisher.filter.FilterItem
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.publisher.data.InstagramAccount
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The publisher's post sets: the paged feed per filter, one post set with its details, the manual
 * feed that the reminder reads, and the Instagram accounts marked as published by hand.
 */
interface PostSetRepository {
    fun getPages(filter: FilterItem, manual: Boolean): Pager<Int, FeedEntry>

    suspend fun markProfilesAsDone(post: PostSet, profiles: List<InstagramAccount>): Boolean

    suspend fun fetchManualFeed(from: Int, to: Int)

    /**
     * The return type is non-null, so an empty range yields an empty array, never null.
     */
    suspend fun getPostSetsBetween(start: Date, end: Date): Array<PostSet>

    /**
     * Both a suspend call and a Flow: work may happen in the call itself, before the flow is
     * collected.
     */
    suspend fun getDetails(id: Int): Flow<PostDetails>

    suspend fun getPost(id: Int): Flow<PostSet>
}
