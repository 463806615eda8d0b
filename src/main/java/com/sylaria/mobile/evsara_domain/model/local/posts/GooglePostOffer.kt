/*
 * Holds an offer attached to a post, decoded with kotlinx.serialization: snake_case JSON keys map
 * to properties, and absent keys fall back to zero or empty strings.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GooglePostOffer(
    @SerialName("id") private val offerId: Int = 0,
    @SerialName("coupon_code") val couponCode: String? = "",
    @SerialName("redeem_online_url") val redeemUrl: String? = "",
    @SerialName("terms_conditions") val termsConditions: String? = "",
    private val status: Int? = 0,
)
