/*
 * Middle serializable layer: MultipleCampaignResponse.data holds this, and its campaigns property
 * holds the MultipleCampaignsWrapper.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class MultipleCampaignData(
    val campaigns: MultipleCampaignsWrapper
)
