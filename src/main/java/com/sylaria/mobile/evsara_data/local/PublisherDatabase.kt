package com.sylaria.mobile.evsara_data.local

import t3.s_2

/**
 * Abstract: callers reach the four DAOs only through these accessors.
 */
abstract class PublisherDatabase : s_2() {
    abstract fun postSetDao(): PostSetDao
    abstract fun postDetailsDao(): PostDetailsDao
    abstract fun feedEntryDao(): FeedEntryDao
    abstract fun feedPageKeyDao(): FeedPageKeyDao
}
