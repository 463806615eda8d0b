/*
 * Serializable feed response holding a list of post sets and optional paging data read from the
 * JSON key "paging".
 */
package com.sylaria.mobile.evsara_domain.repository

import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublisherFeedResponse(
    val data: List<PostSet>,
    @SerialName("paging") val pagingData: FeedPagingData?,
)
