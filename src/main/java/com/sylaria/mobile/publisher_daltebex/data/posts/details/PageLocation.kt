/*
 * Serializable id and name pair where either field may be JSON null.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PageLocation(
    val id: String?,
    val name: String?,
)
