/*
 * Serializable pair of an id and a name, either of which may decode as null.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class PageLocation(
    val id: String?,
    val name: String?
)
