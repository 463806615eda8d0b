package com.sylaria.mobile.evsara_data.remote

import Td.m_2
import kotlinx.serialization.SerialName

/**
 * SerialName maps these fields to the snake_case keys account_id and status_code.
 */
@m_2
data class AccountQueryParam(@SerialName("account_id") val accountId: Int, @SerialName("status_code") val status: Int)
