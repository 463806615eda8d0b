package com.sylaria.mobile.evsara_domain.model.local.posts.details

import com.sylaria.mobile.core.model.SocialMediaPlatform
import profile.ProfileStatus

/**
 * What the details screen shows beside the post set itself, stored by post set id.
 */
data class PostDetails(
    var id: Int = 0,
    var pageLocation: PageLocation? = null,
    var campaign: Campaign? = null,
    var event: Event? = null,
    var websiteDetailsMap: Map<SocialMediaPlatform?, WebsiteDetails> = mapOf(),
    var accountCompletionState: Map<String, ProfileStatus> = mapOf(),
    var mentions: List<MentionInfo> = listOf(),
) {
    /** Each Instagram account's manual-publishing state, as the details screen reads it. */
    val profileStates: Map<String, ProfileStatus> get() = accountCompletionState

    val location: PageLocation? get() = pageLocation
}
