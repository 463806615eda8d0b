package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Campaign
import kotlinx.serialization.Serializable

/**
 * The "data" object of the single-campaign query: the campaign sits under its "campaign" key, null
 * when the server knows no campaign of that id.
 */
@Keep
@Serializable
data class CampaignData(
    val campaign: Campaign? = null,
)
