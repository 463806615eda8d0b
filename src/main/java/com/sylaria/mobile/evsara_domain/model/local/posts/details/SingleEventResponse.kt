/*
 * Query response wrapper whose data stays null when the JSON lacks it.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class SingleEventResponse(val data: EventData? = null)
