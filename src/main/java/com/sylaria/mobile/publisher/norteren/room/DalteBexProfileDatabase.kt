/*
 * Declares the Room database, which holds only daily profile usage entries and stores their count
 * maps through the JSON converter.
 */
package com.sylaria.mobile.publisher.norteren.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [NetworkProfileUsageEntry::class], version = 1)
@TypeConverters(MapJsonConverter::class)
abstract class DalteBexProfileDatabase : RoomDatabase(){
    abstract fun getUsageDao() : ProfileUsageDao
}
