/*
 * Innermost serializable layer, holding the Campaign list under its own data key.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MultipleCampaignsWrapper(
    val data: List<Campaign>
)
