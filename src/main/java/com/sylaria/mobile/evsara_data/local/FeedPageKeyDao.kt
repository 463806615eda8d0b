/*
 * Reads, stores and clears the saved next-page key for one feed filter.
 */
package com.sylaria.mobile.evsara_data.local

interface FeedPageKeyDao {

    suspend fun getByFilter(filter: Int): FeedPageKey?

    suspend fun insert(pageKey: FeedPageKey)

    suspend fun deleteByFilter(filter: Int)
}
