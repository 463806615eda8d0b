/*
 * A serializable post flag whose type defaults to empty; the companion constant holds one flag
 * value.
 */
package com.sylaria.mobile.publisher_daltebex.data.local.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PostSetFlag(
    val type: String = "",
) {
    companion object {
        const val INSTANT_POST_FLAG = "PUBLISHED_VIA_MOBILE_CONTROLLER"
    }
}
