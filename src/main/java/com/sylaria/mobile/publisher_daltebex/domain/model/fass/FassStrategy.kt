package com.sylaria.mobile.publisher_daltebex.domain.model.fass

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates absent keys; optional falls back to false.
 */
@Serializable
data class FassStrategy(
    val name: String? = null,
    val spec: List<FassSpec>? = null,
    val config: FassConfig? = null,
    val optional: Boolean = false,
    val id: String? = null,
) {
    /** A strategy that is not optional sends the post to approval, so it can only be saved as a draft. */
    val forceDraft: Boolean get() = !optional
}
