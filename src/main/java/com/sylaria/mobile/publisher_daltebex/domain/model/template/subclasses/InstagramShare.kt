package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The instagram_share block of a content template: its caption, target accounts and media.
 */
@Serializable
@Keep
data class InstagramShare(
    val caption: String? = null,
    val accounts: List<Account> = emptyList(),
    val media_items: List<MediaItemXXX>? = null
)
