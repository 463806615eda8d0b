/*
 * Serializable item with color, id and title, each defaulting to null when its key is absent.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SosInterest(
    val color: String? = null,
    val id: String? = null,
    val title: String? = null
)
