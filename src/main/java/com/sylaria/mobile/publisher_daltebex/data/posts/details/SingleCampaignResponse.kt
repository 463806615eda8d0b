/*
 * Decodes a response whose required data field holds one CampaignData.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SingleCampaignResponse(
    val data: CampaignData,
)
