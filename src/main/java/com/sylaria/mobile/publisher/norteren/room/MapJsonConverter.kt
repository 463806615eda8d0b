/*
 * Converts profile count maps to and from JSON text so that Room can keep each map in a single
 * column.
 */
package com.sylaria.mobile.publisher.norteren.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapJsonConverter{
    @TypeConverter
    fun toJson(map: Map<String, Int>): String {
        return Gson().toJson(map)
    }
    @TypeConverter
    fun fromJson(jsonString: String): Map<String, Int> {
        // The anonymous TypeToken keeps the generic map type so Gson can rebuild it.
        return Gson().fromJson(jsonString, object : TypeToken<Map<String, Int>>() {}.type)

    }
}
