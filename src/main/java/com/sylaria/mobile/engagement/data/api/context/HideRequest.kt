/*
 * Serializable body whose operation field carries a HideType, encoded by its SerialName.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class HideRequest(val operation: HideType)
