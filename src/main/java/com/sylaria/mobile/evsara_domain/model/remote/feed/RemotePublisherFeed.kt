/*
 * Models one page of a publisher feed: its post sets and paging details read from the "paging"
 * key.
 */
package com.sylaria.mobile.evsara_domain.model.remote.feed

import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePublisherFeed(
    val data: List<PostSet>,
    @SerialName("paging")
    val pagingData: RemotePublisherFeedPagingData?
)
