/*
 * A Facebook post payload for kotlinx.serialization, with processOwner read from and written to
 * the process_owner key.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any missing key decodes to zero, an empty string, null or an
 * empty list.
 */
@Serializable
data class FacebookPost(
    val type : Int = 0,
    val message : String = "",
    val assets : String? = null,
    val pages : MutableList<String> = mutableListOf(),
    @SerialName("process_owner") val processOwner : String = ""
)
