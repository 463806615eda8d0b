package profileusage

import com.sylaria.mobile.publisher.norteren.room.NetworkProfileUsageEntry
import com.sylaria.mobile.publisher.norteren.room.ProfileUsageDao
import java.util.Date

/**
 * Counts per day how often each profile was posted to, and names the most used ones.
 */
class ProfileUsageRepository(private val profileUsageDao: ProfileUsageDao) {

    /**
     * Adds one use of the profile to today's entry.
     */
    suspend fun refreshProfile(profileId: String) {
        // The day's stamp is the key: every use on the same day lands in one entry.
        val today = NetworkProfileUsageEntry.toDateStamp(Date())
        // The first use of a day starts an empty entry for that day.
        val entry = profileUsageDao.getUsage(today) ?: NetworkProfileUsageEntry(dateStamp = today)
        // Saves the entry with this profile's count raised by one.
        profileUsageDao.saveUsage(entry.incrementUsage(profileId))
    }

    /**
     * The ids of the profiles used most over the last month, most used first.
     */
    suspend fun fetchRecentProfileIds(count: Int): List<String> {
        // Sums each profile's uses over all matching days. For example, 3 uses one day and 2
        // another give 5.
        val totals = mutableMapOf<String, Int>()
        // The entries since a month ago.
        profileUsageDao.getUsagesForDate(NetworkProfileUsageEntry.toDateStamp(Date(), -30))
            .forEach { entry -> entry.profileUsageMap.forEach { (id, uses) -> totals[id] = (totals[id] ?: 0) + uses } }
        // Ties keep the order in which the ids were first met. A count above the number of ids
        // returns them all, and a negative count throws.
        return totals.entries.sortedByDescending { it.value }.take(count).map { it.key }
    }
}
