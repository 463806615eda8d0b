/*
 * Serializable paging state with a page count and the current page, read from feed responses.
 */
package com.sylaria.mobile.evsara_domain.repository

import kotlinx.serialization.Serializable

@Serializable
data class FeedPagingData(
    val pageCount: Int,
    val currentPage: Int,
)
