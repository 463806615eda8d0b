package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes, leaving zero, null or
 * empty.
 */
@Serializable
@Keep
class PostDetails {
    var id: Int = 0
    var pageLocation: PageLocation? = null
    var campaign: Campaign? = null
    var event: Event? = null
    var websiteDetailsMap: Map<SocialMediaPlatform, WebsiteDetails> = mutableMapOf()
    var accountCompletionState: Map<String, AccountCompletionState> = mutableMapOf()
    var mentions: List<MentionInfo> = emptyList()
}
