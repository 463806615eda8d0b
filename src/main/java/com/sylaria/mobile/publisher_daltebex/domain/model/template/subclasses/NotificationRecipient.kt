/*
 * Carries one serialized notification recipient; property names double as JSON keys.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults let any key be absent when decoding.
 */
@Serializable
@Keep
data class NotificationRecipient(
    val customer_id: String? = null,
    val display_name: String? = null,
    val id: String? = null,
    val is_active: Boolean? = null,
    val user_identity_id: String? = null
)
