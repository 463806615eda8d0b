/*
 * Top-level response shape, with the strategies nested inside a data object.
 */
package com.sylaria.mobile.publisher_daltebex.data.fass

import kotlinx.serialization.Serializable

@Serializable
data class FassStrategiesResponse(
    val data: FassStrategyWrapper,
)
