package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

/**
 * Sentiment result telling whether the request succeeded
 */
@Serializable
data class SentimentStatus(
    val success: Boolean
)
