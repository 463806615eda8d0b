/*
 * Decodes one Twitter account from twt_-prefixed JSON keys and exposes it through TabLabels;
 * missing keys fall back to the defaults.
 */
package com.sylaria.mobile.publisher.data

import app.publisher.filter.TabLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterHandle(
    val id: Int = 0,
    @SerialName("twt_name") val displayName: String = "",
    @SerialName("twt_profile_url") val profileImageUrl: String = "",
    @SerialName("twt_handle") val handle: String = ""
): TabLabels {
    override val title get() = ""
    override val subtitle get() = handle
    /**
     * icon returns the display name text, while label returns the profile image URL.
     */
    override val icon get() = displayName
    override val label get() = profileImageUrl
    override val description get() = id.toString()
}
