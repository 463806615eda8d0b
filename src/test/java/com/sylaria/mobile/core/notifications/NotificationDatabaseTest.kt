/*
 * Stores notification entries in an in-memory Room database and checks lookup by element id and
 * pruning by creation date. Main-thread queries are allowed so the DAO can be called straight from
 * the test.
 */
package com.sylaria.mobile.core.notifications

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.notifications.NotificationEntry
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationDatabaseTest {
    @Test
    fun entriesAreFoundByElementAndDroppedOnceOlderThanTheDate() {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), NotificationDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = database.notificationEntryDao()
        dao.insert(NotificationEntry().apply { notificationId = 1; elementId = 10; createdAt = Date(1_000) })
        dao.insert(NotificationEntry().apply { notificationId = 2; elementId = 20; createdAt = Date(5_000) })

        assertEquals(2, dao.findByElementId(20)!!.notificationId)
        // Entry 1 was created at 1000 ms, exactly the cut-off, and is gone afterwards, so an entry
        // at the date itself counts as older; entry 2 at 5000 ms stays.
        dao.deleteOlderThan(Date(1_000))
        assertNull(dao.findByElementId(10))
        assertEquals(Date(5_000), dao.findByElementId(20)!!.createdAt)
        database.close()
    }
}
