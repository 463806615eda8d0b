package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

// For multiple Campaigns
@Serializable
data class MultipleCampaignResponse(
    val data: MultipleCampaignData
)
