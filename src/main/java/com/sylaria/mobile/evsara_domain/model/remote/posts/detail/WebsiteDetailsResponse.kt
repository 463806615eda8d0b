/*
 * Wraps website details in the top-level "data" object of the response.
 */
package com.sylaria.mobile.evsara_domain.model.remote.posts.detail

import kotlinx.serialization.Serializable

@Serializable
data class WebsiteDetailsResponse(
    val data: WebsiteDetailsResponseData
)
