/*
 * Serializable paging data; each field defaults to null, so payloads missing any key still decode
 * and callers must null-check every value.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Paging(
    val count: Int? = null,
    val current: Int? = null,
    val currentPage: Int? = null,
    val next: String? = null,
    val pageCount: Int? = null,
    val pages: Int? = null,
    val previous: String? = null,
    val response_ts: Int? = null
)
