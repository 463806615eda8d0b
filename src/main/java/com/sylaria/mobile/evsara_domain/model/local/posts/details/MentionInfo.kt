/*
 * Serializable mention whose mutable id and name have defaults, so kotlinx decoding accepts input
 * missing either key.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class MentionInfo(
    var id: String = "",
    var name: String = ""
)
