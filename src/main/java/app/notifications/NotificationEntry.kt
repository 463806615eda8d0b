/*
 * Room entity linking a posted notification id to the element it was shown for, stamped with when
 * the row was created.
 */
package app.notifications

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "notification_entry")
class NotificationEntry {

    @PrimaryKey var notificationId: Int = 0

    @ColumnInfo(name = "element_id") var elementId: Int = 0

    /**
     * Defaults to the time the object is constructed; age-based deletion compares against it.
     */
    @ColumnInfo(name = "created_at") var createdAt: Date = Date()

}
