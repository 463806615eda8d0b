/*
 * Maps the "og" JSON object inside the response data onto a WebsiteDetails model under a clearer
 * property name.
 */
package com.sylaria.mobile.evsara_domain.model.remote.posts.detail

import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebsiteDetailsResponseData(
    @SerialName("og")
    val websiteDetails: WebsiteDetails
)
