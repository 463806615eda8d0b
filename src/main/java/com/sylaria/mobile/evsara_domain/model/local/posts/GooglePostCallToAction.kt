/*
 * Serializable call to action read from action_type and url, both defaulting to empty strings.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GooglePostCallToAction(
    @SerialName("action_type") var actionType: String? = "",
    @SerialName("url") var url: String? = "",
)
