package com.sylaria.mobile.engagement.data.room

import androidx.room.RoomDatabase
import engagement.dao.EngagementItemDao
import engagement.dao.EngagementItemDao2
import app.data.templates.MessageTemplateDao

abstract class EngagementDatabase : RoomDatabase() {
    /**
     * Room generates the implementations of these DAO getters.
     */
    abstract val entryDao: EngagementItemDao
    abstract val attachmentDao: EngagementItemDao2
    abstract val contactDao: MessageTemplateDao
}
