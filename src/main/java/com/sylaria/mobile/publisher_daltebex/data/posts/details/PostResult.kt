/*
 * One per-account post result: a numeric status plus an id decoded from the key account_id_int.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
class PostResult {
    var status: Int = 0

    @SerialName("account_id_int")
    var internalId: String = ""
}
