/*
 * Serializable response pairing a list of template data entries with paging information.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model

import androidx.annotation.Keep
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.Data
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.Paging
import kotlinx.serialization.Serializable

/**
 * Missing fields get an empty list and a default Paging, but both stay nullable, so callers must
 * still handle null.
 */
@Serializable
@Keep
data class ContentTemplateResponse(
    val data: List<Data>? = emptyList(),
    val paging: Paging? = Paging()
)
