/*
 * Decodes a response whose data field holds a list of inboxes, each element read through
 * InboxSerializer.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import kotlinx.serialization.Serializable
import app.engagement.api.InboxSerializer

@Serializable
data class CustomInboxesResponse(
    val data: List<@Serializable(with = InboxSerializer::class) Inbox>,
)
