package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's rendered preview JSON per network; a network without a preview stays null.
 */
@Serializable
data class PostPreview(
    val instagram: String? = null,
    val facebook: String? = null,
    val twitter: String? = null,
    @SerialName("linkedin") val linkedIn: String? = null,
    val youtube: String? = null,
    val pinterest: String? = null,
    val xing: String? = null,
    @SerialName("googlemybusiness") val googleMyBusiness: String? = null,
) {
    /**
     * These getter-only aliases have no backing field, so kotlinx.serialization neither reads nor
     * writes them.
     */
    val linkedin: String? get() = linkedIn
    val google: String? get() = googleMyBusiness
}
