/*
 * Serializable holder for an events field, shaped like MultipleCampaignData but for events.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MultipleEventData(
    val events: MultipleEventsWrapper
)
