package com.sylaria.mobile.evsara_data.local

import feed.FeedEntry
import q3.W_2

/**
 * Every query is scoped by the Int filter.
 */
interface FeedEntryDao {
    fun pagingSource(filter: Int): W_2<Int, FeedEntry>

    fun insertAll(feedEntries: List<FeedEntry>)

    /**
     * Clears only the entries stored for this filter.
     */
    suspend fun deleteByFilter(filter: Int)
}
