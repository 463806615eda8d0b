package com.sylaria.mobile.publisher.norteren.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProfileUsageDao {
    /**
     * Saving an existing dateStamp replaces that day's entry, which is how a day's counts grow.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUsage(profileUsageEntry: NetworkProfileUsageEntry)

    /**
     * Returns null when no entry exists for that day.
     */
    @Query("SELECT * FROM NetworkProfileUsageEntry WHERE dateStamp = :dateStamp")
    suspend fun getUsage(dateStamp : Int) : NetworkProfileUsageEntry?

    @Query("SELECT * FROM NetworkProfileUsageEntry WHERE dateStamp <= :dateStamp ORDER BY dateStamp DESC")
    suspend fun getUsagesForDate(dateStamp : Int) : List<NetworkProfileUsageEntry>
}
