/*
 * Serializable model of one custom menu link; every field has a default, so JSON objects with
 * missing fields still decode, and mobile_enabled maps to mobileEnabled.
 */
package com.sylaria.mobile.custommodules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomMenuItem(val id: String? = null,
                          val title: String? = null,
                          val target: String? = null,
                          val url: String? = null,
                          val icon: String? = null,
                          @SerialName("mobile_enabled")
                          val mobileEnabled: Boolean = false)
