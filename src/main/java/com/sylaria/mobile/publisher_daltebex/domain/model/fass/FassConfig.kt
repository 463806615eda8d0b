/*
 * Serializable set of boolean switches, all off by default, so a missing key decodes as false.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.fass

import kotlinx.serialization.Serializable

@Serializable
data class FassConfig(
    val denyForce: Boolean = false,
    val useDedicatedApprover: Boolean = false,
    val autoApproveOnDeadline: Boolean = false
)
