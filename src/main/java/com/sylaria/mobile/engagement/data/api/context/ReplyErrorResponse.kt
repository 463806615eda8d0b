/*
 * Serializable error body that carries only a single message string.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class ReplyErrorResponse(
    val message: String,
)
