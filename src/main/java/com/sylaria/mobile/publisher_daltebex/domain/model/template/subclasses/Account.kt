/*
 * Holds one account's serializable fields; each is nullable and defaults to null, so missing JSON
 * keys still decode.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class Account(
    val display_name: String? = null,
    val fb_ing_id: String? = null,
    val id: Int? = null,
    val ing_id: String? = null,
    val ing_profile_picture: String? = null,
    val ing_username: String? = null,
    val remote_id: String? = null,
    val type: String? = null
)
