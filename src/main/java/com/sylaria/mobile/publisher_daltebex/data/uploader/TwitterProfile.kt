/*
 * Holds one Twitter account's details for kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties; TwitterTweet carries a list of these as its handles.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * displayName has no default, so decoding fails without display_name, while every other missing
 * field becomes an empty string.
 */
@Serializable
data class TwitterProfile(
    val id: String = "",
    @SerialName("twt_name") val twtName: String = "",
    @SerialName("twt_handle") val twtHandle: String = "",
    @SerialName("twt_profile_url") val twtProfileURL: String = "",
    @SerialName("twt_user_id") val twtUserID: String = "",
    @SerialName("display_name") val displayName: String
)
