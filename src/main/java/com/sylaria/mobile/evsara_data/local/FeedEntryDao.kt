/*
 * Stores feed entries per filter value, reads them back page by page through a Paging PagingSource
 * and clears them per filter.
 */
package com.sylaria.mobile.evsara_data.local

import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import androidx.paging.PagingSource

interface FeedEntryDao {
    fun pagingSource(filter: Int): PagingSource<Int, FeedEntry>

    fun insertAll(feedEntries: List<FeedEntry>)

    suspend fun deleteByFilter(filter: Int)
}
