/*
 * Holds the page count and current page sent with a feed page.
 */
package com.sylaria.mobile.evsara_domain.model.remote.feed

import kotlinx.serialization.Serializable

@Serializable
data class RemotePublisherFeedPagingData(
    val pageCount: Int,
    val currentPage: Int
)
