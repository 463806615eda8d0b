/*
 * Room database with a single NotificationEntry table, reached through the DAO that
 * notificationEntryDao() returns.
 */
package com.sylaria.mobile.core.notifications

import androidx.room.Database
import app.notifications.NotificationEntryDao
import androidx.room.RoomDatabase
import app.notifications.NotificationEntry

@Database(
    entities = [NotificationEntry::class],
    version = 2
)
abstract class NotificationDatabase : RoomDatabase() {
    abstract fun notificationEntryDao(): NotificationEntryDao
}
