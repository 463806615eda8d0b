/*
 * Holds the returned strategies; if the strategies field is missing, it decodes as an empty list.
 */
package com.sylaria.mobile.publisher_daltebex.data.fass

import com.sylaria.mobile.publisher_daltebex.domain.model.fass.FassStrategy
import kotlinx.serialization.Serializable

@Serializable
data class FassStrategyWrapper(
    val strategies: List<FassStrategy> = emptyList(),
)
