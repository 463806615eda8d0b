/*
 * Declares the Room database that stores engagement items, message templates and inboxes. It
 * exposes one DAO per entity and maps non-primitive fields through the registered type converter
 * class.
 */
package com.sylaria.mobile.engagement.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.templates.MessageTemplateDao
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import engagement.dao.EngagementItemDao
import engagement.dao.InboxDao
import engagement.json.EngagementJsonConverter

/**
 * Room builds the schema from these three entities. exportSchema false means no schema file is
 * written, and the version must change whenever an entity's columns do.
 */
@Database(entities = [EngagementItem::class, MessageTemplate::class, Inbox::class], version = 16, exportSchema = false)
@TypeConverters(EngagementJsonConverter::class)
abstract class EngagementDatabase : RoomDatabase() {
    abstract val engagementItemDao: EngagementItemDao
    abstract val inboxDao: InboxDao
    abstract val messageTemplateDao: MessageTemplateDao
}
