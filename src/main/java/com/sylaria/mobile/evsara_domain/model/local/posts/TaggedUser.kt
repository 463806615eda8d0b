/*
 * Serializable username with x and y values, each defaulting to empty or 0.0.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.Serializable

@Serializable
data class TaggedUser(
    var username: String = "",
    var x: Double = 0.0,
    var y: Double = 0.0
)
