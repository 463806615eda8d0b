/*
 * Serializable page with a name and id, each null when its key is absent.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Page(
    val fb_name: String? = null,
    val id: String? = null
)
