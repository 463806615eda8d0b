/*
 * Holds a serializable mention as an optional id and name.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Mention(
    val id: String? = null,
    val name: String? = null
)
