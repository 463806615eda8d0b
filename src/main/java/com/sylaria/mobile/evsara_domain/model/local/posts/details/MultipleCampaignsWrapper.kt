/*
 * Serializable holder that keeps a list of Campaign objects under the key data.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class MultipleCampaignsWrapper(
    val data: List<Campaign>
)
