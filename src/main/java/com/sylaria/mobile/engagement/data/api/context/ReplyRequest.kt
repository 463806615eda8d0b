/*
 * Serializable reply request body, in which replyId and privateMessage are nullable and may be
 * null.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class ReplyRequest(
    val message: String,
    val attachment: String,
    val profileId: String,
    val replyId: String?,
    val privateMessage: Boolean?,
)
