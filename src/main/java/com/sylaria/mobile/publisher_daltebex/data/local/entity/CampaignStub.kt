/*
 * Holds one campaign identifier under the JSON key campaign_id; a missing key decodes to 0.
 */
package com.sylaria.mobile.publisher_daltebex.data.local.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CampaignStub(
    @SerialName("campaign_id")
    val campaignId: Int = 0
)
