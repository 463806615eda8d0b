/*
 * Serialises an account id and a status code under the JSON names account_id and status_code.
 */
package com.sylaria.mobile.evsara_data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountQueryParam(@SerialName("account_id") val accountId: Int, @SerialName("status_code") val status: Int)
