package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The publishing results of a post set; only the Instagram ones are read.
 */
@Serializable
data class PostResultsInfo(
    @SerialName("instagram") val items: List<PostResult> = listOf(),
) {
    @Serializable
    data class PostResult(
        val status: Int = 0,
        @SerialName("account_id_int") val remoteId: String = "",
    )
}
