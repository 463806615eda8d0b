/*
 * Serializable body whose operation field carries a FlagType, encoded by its SerialName.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class FlagRequest(val operation: FlagType)
