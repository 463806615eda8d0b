/*
 * Holds a single campaign id under the JSON key campaign_id, which decodes to zero when the key is
 * absent.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CampaignStub(
    @SerialName("campaign_id")
    var campaignId: Int = 0,
)
