/*
 * Carries client credentials and grant type under snake_case JSON keys; decoding fills grantType
 * with its default when the key is absent.
 */
package com.sylaria.mobile.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GrantTypeConfig(
     @SerialName("client_id")
    val clientId: String,
    @SerialName("client_secret")
    val clientSecret: String,
    @SerialName("grant_type")
    val grantType: String = "urn:fcld_cookie"
)
