/*
 * Checks per-day profile usage entries in an in-memory Room database: the integer date stamps,
 * saving and replacing a day's counts, reading from a date onward, and the repository's list of
 * recently used profiles. Each test builds and closes its own database.
 */
package com.sylaria.mobile.publisher.norteren.room

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profileusage.ProfileUsageRepository

@RunWith(RobolectricTestRunner::class)
class ProfileUsageDaoTest {
    @Test
    fun usageIsStampedByCalendarDayAndReadSinceADate() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(), DalteBexProfileDatabase::class.java
        ).allowMainThreadQueries().build()
        val dao = db.getUsageDao()
        // GregorianCalendar months count from zero, so (2024, 2, 15) is 15 March and stamps as
        // 20240315.
        val stamp = NetworkProfileUsageEntry.toDateStamp(GregorianCalendar(2024, 2, 15).time)
        assertEquals(20240315, stamp)
        // The second argument shifts the day, so -1 gives 20240314.
        assertEquals(20240314, NetworkProfileUsageEntry.toDateStamp(GregorianCalendar(2024, 2, 15).time, -1))

        // stamp - 1 is 20240314; integer arithmetic gives the neighbouring days here because the
        // 15th is mid-month.
        dao.saveUsage(NetworkProfileUsageEntry(stamp - 1).incrementUsage("fb-1"))
        dao.saveUsage(NetworkProfileUsageEntry(stamp).incrementUsage("ing-2").incrementUsage("ing-2"))
        // This entry has no counts but is still a row that getUsagesForDate returns.
        dao.saveUsage(NetworkProfileUsageEntry(stamp + 1))

        // incrementUsage returns the entry, so the chained calls count ing-2 twice; fb-1 from the
        // day before is not in this day's map.
        assertEquals(mapOf("ing-2" to 2), dao.getUsage(stamp)?.profileUsageMap)
        // A day with no row gives null.
        assertNull(dao.getUsage(stamp + 5))
        // getUsagesForDate(stamp) returns that day and the later one but not 20240314; the result
        // is sorted because its order is not part of the check.
        assertEquals(listOf(stamp, stamp + 1), dao.getUsagesForDate(stamp).map { it.dateStamp }.sorted())
        // A later use on the same day replaces that day's entry with the grown counts.
        dao.saveUsage(dao.getUsage(stamp)!!.incrementUsage("fb-1"))
        assertEquals(mapOf("ing-2" to 2, "fb-1" to 1), dao.getUsage(stamp)?.profileUsageMap)
        db.close()
    }

    @Test
    fun recentProfilesCountTheLastMonthOnly() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(), DalteBexProfileDatabase::class.java
        ).allowMainThreadQueries().build()
        val dao = db.getUsageDao()
        // The "old" entry, 40 days back, lies outside the month and is left out despite its two
        // uses.
        dao.saveUsage(NetworkProfileUsageEntry(NetworkProfileUsageEntry.toDateStamp(Date(), -40)).incrementUsage("old").incrementUsage("old"))
        dao.saveUsage(NetworkProfileUsageEntry(NetworkProfileUsageEntry.toDateStamp(Date(), -20)).incrementUsage("fb-1"))
        val usage = ProfileUsageRepository(dao)
        // ing-2 is used twice today, so it comes ahead of fb-1, used once 20 days ago; the limit
        // of 5 is more than the two ids returned.
        repeat(2) { usage.refreshProfile("ing-2") }

        assertEquals(listOf("ing-2", "fb-1"), usage.fetchRecentProfileIds(5))
        db.close()
    }
}
