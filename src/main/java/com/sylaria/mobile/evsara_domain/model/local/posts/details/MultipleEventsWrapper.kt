/*
 * Innermost event layer: holds the list of Event objects under the key data.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class MultipleEventsWrapper(
    val data: List<Event>
)
