/*
 * Room-stored, serializable named message template, whose id falls back to -1 when decoded input
 * omits it.
 */
package com.sylaria.mobile.engagement.data.model.context

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class MessageTemplate(
    @PrimaryKey val id: Int = -1,
    val name: String,
    val template: String,
)
