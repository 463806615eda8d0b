package com.sylaria.mobile.evsara_domain.model.local.feed

import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet

/**
 * One row of a feed: the post set at position [sorting] of the feed for filter [filter].
 */
data class FeedEntry(
    val filter: Int,
    val sorting: Int,
    val preliminaryPost: PostSet,
)
