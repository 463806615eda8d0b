package com.sylaria.mobile.engagement.data.api.context

import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.serialization.Serializable

/**
 * Reply response with a status flag and the engagement item it returns
 */
@Serializable
data class ReplyResponse(
    val status: Boolean,
    val data: EngagementItem
)
