/*
 * Serializable request body carrying a sentiment value as a plain integer.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class ChangeSentimentRequest(val sentimentValue: Int)
