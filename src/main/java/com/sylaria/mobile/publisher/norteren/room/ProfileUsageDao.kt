package com.sylaria.mobile.publisher.norteren.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ProfileUsageDao {
    /**
     * Plain insert with no conflict strategy, so saving an existing dateStamp fails rather than
     * replacing it.
     */
    @Insert
    suspend fun saveUsage(profileUsageEntry: NetworkProfileUsageEntry)

    /**
     * Returns null when no entry exists for that day.
     */
    @Query("SELECT * FROM NetworkProfileUsageEntry WHERE dateStamp = :dateStamp")
    suspend fun getUsage(dateStamp : Int) : NetworkProfileUsageEntry?

    @Query("SELECT * FROM NetworkProfileUsageEntry WHERE dateStamp <= :dateStamp ORDER BY dateStamp DESC")
    suspend fun getUsagesForDate(dateStamp : Int) : List<NetworkProfileUsageEntry>
}
