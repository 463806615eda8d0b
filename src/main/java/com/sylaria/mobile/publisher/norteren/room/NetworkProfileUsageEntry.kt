/*
 * Holds one day's usage count for each profile, keyed by a numeric date stamp. Updates return a
 * new copy, which the caller then saves back through the DAO.
 */
package com.sylaria.mobile.publisher.norteren.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Date

@Entity
data class NetworkProfileUsageEntry (
    @PrimaryKey val dateStamp : Int = 0,
    val profileUsageMap : Map<String, Int> = mapOf(),
) {
    companion object {
        fun toDateStamp(date: Date, dayOffset: Int? = null): Int {
            val calendar = Calendar.getInstance()
            calendar.setTime(date)

            // Calendar.add carries the change into month and year, so 1 March 2024 with an offset
            // of -1 gives 20240229.
            dayOffset?.let {
                calendar.add(Calendar.DAY_OF_YEAR, it)
            }

            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            // Calendar.MONTH is zero-based, so one is added: 15 March 2024 gives 20240315.
            return (year * 10000) + (month * 100) + day
        }
    }

    /**
     * An unseen profile starts at 1. The entry itself is left unchanged.
     */
    fun incrementUsage(profileId: String): NetworkProfileUsageEntry = this.copy(
        profileUsageMap = profileUsageMap.toMutableMap().also {
            it[profileId] = (it[profileId] ?: 0) + 1
        }.toMap()
    )
}
