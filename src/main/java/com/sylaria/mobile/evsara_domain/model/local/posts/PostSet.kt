/*
 * Models one post set fetched from the backend, holding a separate post object for each social
 * network along with shared metadata, and it is decoded with kotlinx.serialization under the
 * snake_case names given. The derived queries look only at the per-network posts:
 * getTargetPlatforms lists the networks whose post is not empty, publishMode combines that list
 * with the Instagram and flag checks, and getAllMediaItems merges and de-duplicates those posts'
 * media. The hand-written equals, hashCode and toString each cover every constructor property, so
 * adding a property means updating all three.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.core.FcldDateSerializer
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostResultsInfo
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSetFlag
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation
import java.util.Date
import java.util.regex.Pattern
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PostSet(
    @Transient
    var filter: String = "",
    @Transient // Saves the info if the post details already has been loaded.
    var hasDetails: Boolean = false,
    val id: Int = 0,
    @SerialName("parent_id")
    val parentId: Int = 0,
    val title: String = "",
    @Transient
    val subtitle: String = "",
    @SerialName("cover_image")
    val coverImage: MediaItem? = null,
    var flags: PostSetFlag = PostSetFlag(),
    @SerialName("publish_time")
    @Serializable(with = FcldDateSerializer::class)
    val publishTime: Date = Date(),
    @SerialName("status")
    val postStatus: String = "",
    @SerialName("instagram_share")
    val instagramShare: InstagramShare = InstagramShare(),
    var owner: TeamMember? = null,
    @SerialName("tags")
    val tagsList: List<Tag> = listOf(),
    val briefing: String = "",
    @SerialName("facebook_post")
    val facebookPost: FacebookPost = FacebookPost(),
    @SerialName("twitter_tweet")
    val twitterTweet: TwitterTweet = TwitterTweet(),
    @SerialName("linkedin_post")
    val linkedInPost: LinkedInPost = LinkedInPost(),
    @SerialName("youtube_video")
    val youtubeVideo: YoutubeVideo = YoutubeVideo(),
    @SerialName("xing_post")
    val xingPost: XingPost = XingPost(),
    @SerialName("google_post")
    val googlePost: GooglePost = GooglePost(),
    @SerialName("pinterest_pin")
    val pinterestPin: PinterestPin = PinterestPin(),
    @SerialName("media_items")
    val mediaItems: List<MediaItem> = listOf(),
    @SerialName("meta_information")
    val metaInformation: List<MetaInformation> = listOf(),
    val results: PostResultsInfo = PostResultsInfo(),
    val event: EventStub? = null,
    val campaign: CampaignStub? = null,
    @SerialName("preview")
    @Serializable(with = PostPreviewSerializer::class)
    val postPreview: PostPreview? = null,
) {

    companion object {
        /**
         * Group 1 matches a whole "@[...]" token and group 2 matches its inner text, taken lazily
         * up to the first closing bracket; for example, "@[team] hi" gives group 2 = "team", and
         * "@[]" does not match because at least one character is required.
         */
        val pattern: Pattern = Pattern.compile("(@\\[(.+?)])")
    }

    // True only when the flag type equals the instant-post constant; a default PostSetFlag gives
    // whatever its default type compares to.
    private fun isPublishedViaMobileController(): Boolean =
        flags.type == PostSetFlag.INSTANT_POST_FLAG

    fun isInstagramEnabled(): Boolean = instagramShare.isEnabled()

    // An exact, case-sensitive string match, so "Pending" or any other status returns false.
    fun isPendingOrScheduled(): Boolean = postStatus == "pending" || postStatus == "scheduled"

    /**
     * Manual when Instagram is enabled and at most one platform is targeted, instant when flagged as published via
     * the mobile controller, otherwise publisher.
     */
    val publishMode: PublishMode
        get() = when {
            // This branch is checked first, so an instant-flagged set with Instagram enabled and
            // zero or one target still counts as MANUAL_POST. Enabled and empty are separate
            // checks: Instagram enabled with only Facebook filled gives a size of 1, which is
            // MANUAL_POST.
            isInstagramEnabled() && getTargetPlatforms().size <= 1 -> PublishMode.MANUAL_POST
            isPublishedViaMobileController() -> PublishMode.INSTANT_POST
            else -> PublishMode.PUBLISHER_POST
        }

    /**
     * Returns the platforms whose post in this set is not empty.
     */
    fun getTargetPlatforms(): List<SocialMediaPlatform> {
        // A fresh list is built on each call in the fixed order FB, TW, YT, LNK, ING, PNT, XNG,
        // GMB, so callers and publishMode see a stable order and the count of non-empty posts
        // (0–8).
        val platforms = mutableListOf<SocialMediaPlatform>()
        if (!facebookPost.isEmpty()) platforms.add(SocialMediaPlatform.FB)
        if (!twitterTweet.isEmpty()) platforms.add(SocialMediaPlatform.TW)
        if (!youtubeVideo.isEmpty()) platforms.add(SocialMediaPlatform.YT)
        if (!linkedInPost.isEmpty()) platforms.add(SocialMediaPlatform.LNK)
        if (!instagramShare.isEmpty()) platforms.add(SocialMediaPlatform.ING)
        if (!pinterestPin.isEmpty()) platforms.add(SocialMediaPlatform.PNT)
        if (!xingPost.isEmpty()) platforms.add(SocialMediaPlatform.XNG)
        if (!googlePost.isEmpty()) platforms.add(SocialMediaPlatform.GMB)
        return platforms
    }

    // Transient fields count here, so two sets decoded from the same JSON stop being equal once
    // their filter or hasDetails differ.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PostSet) return false

        if (filter != other.filter) return false
        if (hasDetails != other.hasDetails) return false
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (coverImage != other.coverImage) return false
        if (flags != other.flags) return false
        if (publishTime != other.publishTime) return false
        if (postStatus != other.postStatus) return false
        if (instagramShare != other.instagramShare) return false
        if (owner != other.owner) return false
        if (tagsList != other.tagsList) return false
        if (briefing != other.briefing) return false
        if (facebookPost != other.facebookPost) return false
        if (twitterTweet != other.twitterTweet) return false
        if (linkedInPost != other.linkedInPost) return false
        if (youtubeVideo != other.youtubeVideo) return false
        if (xingPost != other.xingPost) return false
        if (googlePost != other.googlePost) return false
        if (pinterestPin != other.pinterestPin) return false
        if (mediaItems != other.mediaItems) return false
        if (metaInformation != other.metaInformation) return false
        if (results != other.results) return false
        if (event != other.event) return false
        if (campaign != other.campaign) return false
        if (postPreview != other.postPreview) return false

        return true
    }

    // This uses the same fields as equals in the same order, with 31 as the multiplier, so equal
    // sets hash equally; a null field contributes 0.
    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + hasDetails.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + flags.hashCode()
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + postStatus.hashCode()
        result = 31 * result + instagramShare.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + tagsList.hashCode()
        result = 31 * result + briefing.hashCode()
        result = 31 * result + facebookPost.hashCode()
        result = 31 * result + twitterTweet.hashCode()
        result = 31 * result + linkedInPost.hashCode()
        result = 31 * result + youtubeVideo.hashCode()
        result = 31 * result + xingPost.hashCode()
        result = 31 * result + googlePost.hashCode()
        result = 31 * result + pinterestPin.hashCode()
        result = 31 * result + mediaItems.hashCode()
        result = 31 * result + metaInformation.hashCode()
        result = 31 * result + results.hashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + (postPreview?.hashCode() ?: 0)
        return result
    }

    fun getAllMediaItems(): List<MediaItem> {
        val allImages = mutableListOf<MediaItem>()
        // Only non-empty platform posts contribute, in the same order as getTargetPlatforms; the
        // top-level mediaItems and coverImage are not included.
        if (!facebookPost.isEmpty()) allImages.addAll(facebookPost.mediaItems)
        if (!twitterTweet.isEmpty()) allImages.addAll(twitterTweet.mediaItems)
        if (!youtubeVideo.isEmpty()) allImages.addAll(youtubeVideo.mediaItems)
        if (!linkedInPost.isEmpty()) allImages.addAll(linkedInPost.mediaItems)
        if (!instagramShare.isEmpty()) allImages.addAll(instagramShare.mediaItems)
        if (!pinterestPin.isEmpty()) allImages.addAll(pinterestPin.mediaItems)
        if (!xingPost.isEmpty()) allImages.addAll(xingPost.mediaItems)
        if (!googlePost.isEmpty()) allImages.addAll(googlePost.mediaItems)

        // Remove the duplicated images.
        val tempKeys = mutableSetOf<String?>()
        // The first occurrence of each uniqueKey is kept in its original order, because Set.add
        // returns false for a key already seen; for example, FB [a, b] and TW [b, c] give [a, b,
        // c]. All items with a null key collapse into the first such item.
        val filteredList = mutableListOf<MediaItem>()
        for (item in allImages) {
            if (tempKeys.add(item.uniqueKey)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    /**
     * Finds the meta information whose key matches the post key of the given channel (Facebook and LinkedIn).
     */
    fun findMetaInformation(channel: SocialMediaPlatform): MetaInformation? {
        // Other channels leave the key null, so the lookup compares each channel with null, and
        // only an entry whose channel equals null could then be returned.
        val metaInformationKey = when (channel) {
            SocialMediaPlatform.FB -> "facebook_post"
            SocialMediaPlatform.LNK -> "linkedin_post"
            else -> null
        }
        // find returns the first matching entry, so a duplicate channel entry later in the list is
        // ignored.
        return metaInformation.find { it.channel == metaInformationKey }
    }

    // Lists every constructor property in declaration order, including the transient ones.
    override fun toString(): String {
        return "PostSet(filter=$filter, hasDetails=$hasDetails, id=$id, parentId=$parentId, title=$title, " +
                "subtitle=$subtitle, coverImage=$coverImage, flags=$flags, publishTime=$publishTime, " +
                "postStatus=$postStatus, instagramShare=$instagramShare, owner=$owner, tagsList=$tagsList, " +
                "briefing=$briefing, facebookPost=$facebookPost, twitterTweet=$twitterTweet, " +
                "linkedInPost=$linkedInPost, youtubeVideo=$youtubeVideo, xingPost=$xingPost, " +
                "googlePost=$googlePost, pinterestPin=$pinterestPin, mediaItems=$mediaItems, " +
                "metaInformation=$metaInformation, results=$results, event=$event, campaign=$campaign, " +
                "postPreview=$postPreview)"
    }

    /**
     * Returns the post object for a given network, falling back to the Facebook post.
     */
    fun getPlatformPost(channel: SocialMediaPlatform): PlatformPost {
        // Each of the eight named platforms maps to its own field, even when that post is empty;
        // emptiness is checked only in getTargetPlatforms and getAllMediaItems.
        return when(channel) {
            SocialMediaPlatform.FB -> facebookPost

            SocialMediaPlatform.TW -> twitterTweet

            SocialMediaPlatform.ING -> instagramShare

            SocialMediaPlatform.LNK -> linkedInPost

            SocialMediaPlatform.YT -> youtubeVideo

            SocialMediaPlatform.XNG -> xingPost

            SocialMediaPlatform.PNT -> pinterestPin

            SocialMediaPlatform.GMB -> googlePost

            // TODO: Consider returning null instead!
            else -> facebookPost
        }
    }

    // These values are the possible results of publishMode, and PUBLISHER_POST is what it returns
    // when neither the manual nor the instant condition holds.
    enum class PublishMode { PUBLISHER_POST, INSTANT_POST, MANUAL_POST }
}
