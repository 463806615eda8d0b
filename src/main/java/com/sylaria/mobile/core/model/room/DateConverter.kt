package com.sylaria.mobile.core.model.room

import androidx.room.TypeConverter
import java.util.Date

/**
 * Converts dates to and from timestamps for the UserDatabase.
 */
class DateConverter {
    /**
     * A date is stored as epoch milliseconds, and null stays null in both directions.
     */
    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time

    }
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }
}
