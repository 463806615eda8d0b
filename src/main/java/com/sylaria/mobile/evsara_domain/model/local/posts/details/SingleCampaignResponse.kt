package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class SingleCampaignResponse(val data: CampaignData? = null) {
    @Serializable
    data class CampaignData(val campaign: Campaign? = null)
}
