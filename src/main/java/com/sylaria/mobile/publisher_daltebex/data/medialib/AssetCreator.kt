/*
 * Describes a creator record read from JSON; each SerialName maps a snake_case key to its
 * camelCase property.
 */
package com.sylaria.mobile.publisher_daltebex.data.medialib

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys decode without error.
 */
@Serializable
data class AssetCreator(
    @SerialName("id")
    val id: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("customer_id")
    val customerID: String? = null,
    @SerialName("user_identity_id")
    val userIdentityID: String? = null,
    @SerialName("owner_type")
    val ownerType: Long? = null,
    @SerialName("owner_identifier")
    val ownerIdentifier: String? = null,
)
