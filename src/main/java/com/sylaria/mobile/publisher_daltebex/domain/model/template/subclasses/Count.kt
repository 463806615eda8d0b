/*
 * Holds serializable per-status counts plus a total; every field is nullable and defaults to null
 * when absent from decoded input.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Count(
    val failed: Int? = null,
    val maybe_failed: Int? = null,
    val pending: Int? = null,
    val plan_assignments: Int? = null,
    val success: Int? = null,
    val total: Int? = null
)
