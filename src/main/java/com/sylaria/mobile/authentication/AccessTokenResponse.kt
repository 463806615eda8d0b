/*
 * Decodes the access_token field of a JSON token response into a Kotlin value.
 */
package com.sylaria.mobile.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenResponse(
    @SerialName("access_token")
    val accessToken: String
)
