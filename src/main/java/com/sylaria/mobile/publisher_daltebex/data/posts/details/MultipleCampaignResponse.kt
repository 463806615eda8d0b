/*
 * Outermost serializable response; the Campaign list sits at data.campaigns.data beneath it.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MultipleCampaignResponse(
    val data: MultipleCampaignData
)
