/*
 * Holds the extra details attached to a post: optional location, campaign and event, per-platform
 * website details, per-key account completion states and mentions. kotlinx.serialization builds it
 * through the empty constructor and the field defaults, while the second constructor sets every
 * field at once.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Campaign
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Event
import com.sylaria.mobile.evsara_domain.model.local.posts.details.MentionInfo
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PageLocation
import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails
import profile.ProfileStatus as AccountCompletionState
import kotlinx.serialization.Serializable

@Serializable
@Keep
class PostDetails() {
    /**
     * Stays 0 until a constructor or the decoder sets it; every default here also stands in for
     * any key missing from decoded input.
     */
    var id: Int = 0
    var pageLocation: PageLocation? = null
    var campaign: Campaign? = null
    var event: Event? = null
    var websiteDetailsMap: Map<SocialMediaPlatform, WebsiteDetails> = mutableMapOf()
    /**
     * Keyed by a plain String, not by platform as websiteDetailsMap is.
     */
    var accountCompletionState: Map<String, AccountCompletionState> = mutableMapOf()
    var mentions: List<MentionInfo> = emptyList()

    /** The row as PostDetailsDaoImpl reads it back, column by column. */
    constructor(
        id: Int,
        pageLocation: PageLocation?,
        campaign: Campaign?,
        event: Event?,
        websiteDetailsMap: Map<SocialMediaPlatform, WebsiteDetails>,
        accountCompletionState: Map<String, AccountCompletionState>,
        mentions: List<MentionInfo>,
    ) : this() {
        this.id = id
        this.pageLocation = pageLocation
        this.campaign = campaign
        this.event = event
        this.websiteDetailsMap = websiteDetailsMap
        this.accountCompletionState = accountCompletionState
        this.mentions = mentions
    }
}
