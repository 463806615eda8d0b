/*
 * Serializable response pairing a list of message templates with the value held under its paging
 * key.
 */
package com.sylaria.mobile.engagement.data.api.context

import com.sylaria.mobile.engagement.data.model.context.MessageTemplate
import kotlinx.serialization.Serializable

@Serializable
data class MessageTemplatesResponse(
    val data: List<MessageTemplate>,
    val paging: MessageTemplatesData,
)
