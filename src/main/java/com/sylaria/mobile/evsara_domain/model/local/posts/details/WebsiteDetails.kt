package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

/**
 * The Open Graph preview of a linked web page, as the planner's URL resolver reads it.
 */
@Serializable
data class WebsiteDetails(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val url: String? = null,
)
