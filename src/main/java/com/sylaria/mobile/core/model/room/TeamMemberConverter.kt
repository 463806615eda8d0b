/*
 * Room converter that stores one TeamMember as JSON text and reads it back, passing null through
 * unchanged in both directions.
 */
package com.sylaria.mobile.core.model.room

import androidx.room.TypeConverter
import com.sylaria.mobile.core.model.TeamMember
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class TeamMemberConverter {
    private val json = Json {
        configureJson(this)
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    @TypeConverter
    fun fromJson(json: String?): TeamMember? {
        return json?.let { this.json.decodeFromString(json) }
    }

    @TypeConverter
    fun toJson(member: TeamMember?): String? {
        // Encoding uses the default Json instance, so only decoding tolerates unknown keys.
        return member?.let { Json.encodeToString(member) }
    }
}
