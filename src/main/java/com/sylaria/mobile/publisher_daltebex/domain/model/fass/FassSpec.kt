/*
 * Serializable spec grouping FassExpression entries under a type; both fields are null when
 * absent.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.fass

import kotlinx.serialization.Serializable

@Serializable
data class FassSpec(
    val type: String? = null,
    val expressions: List<FassExpression>? = null
)
