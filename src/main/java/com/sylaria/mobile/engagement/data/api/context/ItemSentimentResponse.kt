/*
 * Serializable wrapper whose required data field is decoded as a SentimentStatus.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class ItemSentimentResponse(
    val data: SentimentStatus
)
