/*
 * Serializable pair of an optional type string and id, each null when absent.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.fass

import kotlinx.serialization.Serializable

@Serializable
data class FassExpression(
    val type: String? = null,
    val id: String? = null
)
