/*
 * Serializable request body naming a new owner by id, which may be null.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class ChangeOwnerRequest(val ownerId: Int?)
