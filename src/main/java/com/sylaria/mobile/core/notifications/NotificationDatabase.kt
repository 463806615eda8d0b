package com.sylaria.mobile.core.notifications

import androidx.room.Database
import app.notifications.NotificationEntryDao
import t3.s_2

/**
 * Any change to the NotificationEntry schema requires raising this version.
 */
@Database(
    entities = [NotificationEntry::class],
    version = 2
)
abstract class NotificationDatabase : s_2() {
    abstract fun notificationDao(): NotificationEntryDao
}
