/*
 * Room database with tables for post sets, feed page keys, post details and feed entries, and one
 * DAO accessor per table. Entity fields of complex types are stored through EvsaRaConverters.
 */
package com.sylaria.mobile.evsara_data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails

/**
 * Any change to these entities needs a higher version; with exportSchema false, no schema file is
 * written.
 */
@Database(
    entities = [PostSet::class, FeedPageKey::class, PostDetails::class, FeedEntry::class],
    version = 27,
    exportSchema = false,
)
@TypeConverters(EvsaRaConverters::class)
abstract class PublisherDatabase : RoomDatabase() {
    abstract fun postSetDao(): PostSetDao
    abstract fun postDetailsDao(): PostDetailsDao
    abstract fun feedEntryDao(): FeedEntryDao
    abstract fun feedPageKeyDao(): FeedPageKeyDao
}
