/*
 * Holds, for one feed filter, the key of the next page to load, or null.
 */
package com.sylaria.mobile.evsara_data.local

data class FeedPageKey(
    val filter: Int,
    val nextKey: Int?
)
