package com.sylaria.mobile.engagement.data.model.context

import kotlinx.serialization.Serializable

/**
 * A payload without "id" decodes with -1; name and template must be present.
 */
@Serializable
data class MessageTemplate(
    val id: Int = -1,
    val name: String,
    val template: String,
)
