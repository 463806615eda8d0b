/*
 * Middle serializable layer that holds the campaigns wrapper under MultipleCampaignResponse's data
 * field.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MultipleCampaignData(
    val campaigns: MultipleCampaignsWrapper
)
