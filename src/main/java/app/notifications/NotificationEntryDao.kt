/*
 * Room DAO for the notification_entry table: looks up an element's entry, inserts new entries and
 * removes entries by age.
 */
package app.notifications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import java.util.Date

@Dao
interface NotificationEntryDao {

    /**
     * Returns null when the element has no entry.
     */
    @Query("SELECT * FROM notification_entry WHERE element_id = :elementId")
    fun findByElementId(elementId: Int): NotificationEntry?

    @Insert
    fun insert(notificationEntry: NotificationEntry)

    /**
     * Inclusive: a row created exactly at date is deleted too.
     */
    @Query("DELETE FROM notification_entry WHERE created_at <= :date")
    fun deleteOlderThan(date: Date)

}
