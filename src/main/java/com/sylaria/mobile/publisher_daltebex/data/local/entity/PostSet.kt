package com.sylaria.mobile.publisher_daltebex.data.local.entity

import androidx.annotation.Keep
import app.publisher.filter.TabLabels
import com.sylaria.mobile.core.FcldDateSerializer
import com.sylaria.mobile.evsara_domain.model.local.posts.PostPreview
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import com.sylaria.mobile.publisher_daltebex.data.posts.InstagramShare
import com.sylaria.mobile.publisher_daltebex.data.posts.LinkedInPost
import com.sylaria.mobile.publisher_daltebex.data.posts.PinterestPin
import com.sylaria.mobile.publisher_daltebex.data.posts.TwitterTweet
import com.sylaria.mobile.publisher_daltebex.data.posts.XingPost
import com.sylaria.mobile.publisher_daltebex.data.posts.YoutubeVideo
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostResultsInfo
import java.util.Date
import java.util.regex.Pattern
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that leaves out keys still decodes; channel posts default to
 * empty instances rather than null.
 */
@Keep
@Serializable
data class PostSet(
    val id: Int = 0,
    @SerialName("parent_id") val parentId: Int = 0,
    val title: String = "",
    @SerialName("cover_image") val coverImage: MediaItem? = null,
    val flags: PostSetFlag = PostSetFlag(),
    @SerialName("publish_time")
    @Serializable(with = FcldDateSerializer::class)
    val publishTime: Date = Date(),

    @SerialName("status") val postStatus: String = "",
    @SerialName("instagram_share") val instagramShare: InstagramShare = InstagramShare(),
    val owner: TeamMember = TeamMember(0, ""),
    @SerialName("tags") val tagsList: List<Tag> = emptyList(),
    val briefing: String = "",

    @SerialName("facebook_post") val facebookPost: FacebookPost = FacebookPost(),
    @SerialName("twitter_tweet") val twitterTweet: TwitterTweet = TwitterTweet(),
    @SerialName("linkedin_post") val linkedInPost: LinkedInPost = LinkedInPost(),
    @SerialName("youtube_video") val youtubeVideo: YoutubeVideo = YoutubeVideo(),
    @SerialName("xing_post") val xingPost: XingPost = XingPost(),
    @SerialName("pinterest_pin") val pinterestPin: PinterestPin = PinterestPin(),

    @SerialName("media_items") val mediaItems: List<MediaItem> = emptyList(),
    @SerialName("meta_information") val metaInformation: List<MetaInformation> = emptyList(),
    val results: PostResultsInfo = PostResultsInfo(),
    val event: EventStub? = null,
    val campaign: CampaignStub? = null,
    @SerialName("preview") val postPreview: PostPreview? = null
) {
    companion object {
        /**
         * These values mirror the server's status field and are compared against postStatus
         * directly.
         */
        const val POST_SCHEDULED_STATUS: String = "scheduled"
        const val POST_SUCCESS_STATUS: String = "success"
        const val POST_FAILED_STATUS: String = "failed"
        const val POST_IN_PROGRESS_STATUS: String = "in_progress"
        const val POST_TO_APPROVE_STATUS: String = "to_approve"
        const val POST_PENDING_STATUS: String = "pending"
        const val POST_REJECTED_STATUS: String = "rejected"

        /**
         * Matches an @ followed by a bracketed name, as in "@[Jane]", capturing the inner text in
         * group 2; the lazy .+? stops at the first closing bracket, so two mentions on one line
         * are matched separately.
         */
        private val MENTION_PATTERN = "(@\\[(.+?)])".toPattern()

        fun getMentionPattern(): Pattern {
            return MENTION_PATTERN
        }
    }

    /**
     * Returns first found instance of MetaInformation for given channel or null if not found.
     */
    fun getMetaInformation(channel: SocialMediaPlatform): MetaInformation? {
        //Translate enum representation into used channel name
        var targetChannel: String? = null
        // Only FB and LNK map to a channel name; for any other platform targetChannel stays null
        // and the result is null unless an entry's channel is also null.
        when (channel) {
            SocialMediaPlatform.FB -> targetChannel = "facebook_post"
            SocialMediaPlatform.LNK -> targetChannel = "linkedin_post"
            else -> {
            }
        }

        //Find first instance of meta information for given channel
        var foundMetaInformation: MetaInformation? = null
        // List order decides which entry is returned when several share a channel; an empty list
        // returns null.
        for (metaData: MetaInformation in metaInformation) {
            if (metaData.channel == targetChannel) {
                foundMetaInformation = metaData
                break
            }
        }

        return foundMetaInformation
    }

    /**
     * @return true if the Instagram share is a manual post
     */
    private fun hasManualInstagramPost(): Boolean {
        return instagramShare.isManualPost()
    }

    /**
     * @return true if this post was published via mobile controller
     */
    private fun isDalteBex(): Boolean {
        // The flag type must match this value exactly for the set to count as an instant post.
        return flags.type == "PUBLISHED_VIA_MOBILE_CONTROLLER"
    }

    /**
     * Method returns list of all profiles of all available channels
     */
    fun getAllProfiles(): MutableList<TabLabels> {
        val availableChannels = getAvailableChannels()

        //For each channel grab all profiles from this channel
        val profiles = mutableListOf<TabLabels>()
        for (channel: SocialMediaPlatform in availableChannels) {
            // Profiles are appended in the order of getAvailableChannels, and duplicates across
            // channels are kept.
            profiles.addAll(getPost(channel).profiles)
        }

        return profiles
    }

    /**
     * Returns list of all channels whose post is not empty
     */
    fun getAvailableChannels(): List<SocialMediaPlatform> {
        // The order of these checks fixes the order of the returned list and of getAllProfiles; an
        // all-empty set gives an empty list.
        val availableChannels = mutableListOf<SocialMediaPlatform>()
        //Iterate over possible channels and add matching value for channels that have been used when this post was made
        if (!facebookPost.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.FB)
        }
        if (!twitterTweet.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.TW)
        }
        if (!youtubeVideo.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.YT)
        }
        if (!linkedInPost.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.LNK)
        }
        if (!instagramShare.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.ING)
        }
        if (!pinterestPin.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.PNT)
        }
        if (!xingPost.isEmpty()) {
            availableChannels.add(SocialMediaPlatform.XNG)
        }

        return availableChannels
    }

    /**
     * Helper method to obtain channel data based on enum
     */
    fun getPost(channel: SocialMediaPlatform): SocialPost {
        // Always returns a post, never null; a platform not listed here yields the Facebook post,
        // so callers cannot tell an unmapped channel from FB.
        return when (channel) {
            SocialMediaPlatform.FB -> facebookPost
            SocialMediaPlatform.TW -> twitterTweet
            SocialMediaPlatform.YT -> youtubeVideo
            SocialMediaPlatform.LNK -> linkedInPost
            SocialMediaPlatform.XNG -> xingPost
            SocialMediaPlatform.PNT -> pinterestPin
            SocialMediaPlatform.ING -> instagramShare
            else -> {
                //Fall back to the Facebook post
                facebookPost
            }
        }
    }

    /**
     * Returns specific type of post
     */
    fun getPostType(): PostType {
        // Manual only when the Instagram share is manual and at most one channel is non-empty;
        // this check wins over the instant-post flag, so a manual Instagram-only set is never
        // reported as INSTANT_POST.
        return if (hasManualInstagramPost() && getAvailableChannels().size <= 1) {
            PostType.MANUAL_POST
        } else if (isDalteBex()) {
            PostType.INSTANT_POST
        } else {
            PostType.PUBLISHER_POST
        }
    }

    /**
     * Helper method to determine if this post is pending or scheduled and so still to be published manually
     */
    fun shouldPublishManualPost(): Boolean {
        // Only pending and scheduled count; the comparison is exact and case-sensitive against the
        // server's status string.
        return postStatus == POST_PENDING_STATUS || postStatus == POST_SCHEDULED_STATUS
    }

    enum class PostType {
        PUBLISHER_POST, INSTANT_POST, MANUAL_POST
    }
}
