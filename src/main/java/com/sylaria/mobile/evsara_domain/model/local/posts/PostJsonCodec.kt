/*
 * Turns post models and related records into JSON text and back with kotlinx.serialization, using
 * each type's generated serializer. Each type has one encode and one matching decode method, and
 * each decode expects text produced by its partner. The methods share no state, so they can be
 * called in any order. The campaign stub, event stub and media item variants pass null straight
 * through in both directions, while the others require a value. Decoding malformed text, or text
 * whose keys the target class does not declare, throws from the default Json.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSetFlag
import kotlinx.serialization.json.Json

class PostJsonCodec {

    /**
     * Absence stays a Kotlin null rather than becoming the JSON text null.
     */
    fun encodeCampaignStub(campaignStub: CampaignStub?): String? {
        return campaignStub?.let { Json.encodeToString(CampaignStub.serializer(), it) }
    }

    fun encodeYoutubeVideo(video: YoutubeVideo) : String {
        // Only this method uses a configured Json, built on each call. All other methods
        // use the default Json, so the YouTube output can differ in format from the others.
        return Json { encodeDefaults = true }.encodeToString(YoutubeVideo.serializer(), video)
    }

    fun encodeEventStub(eventStub: EventStub?): String? {
        return eventStub?.let { Json.encodeToString(EventStub.serializer(), it) }
    }

    fun encodeFacebookPost(post: FacebookPost): String {
        return Json.encodeToString(FacebookPost.serializer(), post)
    }

    fun encodeGooglePost(post: GooglePost): String {
        return Json.encodeToString(GooglePost.serializer(), post)
    }

    fun encodeInstagramShare(share: InstagramShare): String {
        return Json.encodeToString(InstagramShare.serializer(), share)
    }

    /**
     * Null text gives null, but empty or malformed text throws instead of returning null.
     */
    fun decodeCampaignStub(json: String?): CampaignStub? {
        return json?.let { Json.decodeFromString(CampaignStub.serializer(), it) }
    }

    fun decodeEventStub(json: String?): EventStub? {
        return json?.let { Json.decodeFromString(EventStub.serializer(), it) }
    }

    /**
     * The default Json leaves out properties that equal their defaults, and decoding fills a
     * missing property back in from its default, so text from encodeFacebookPost round-trips.
     */
    fun decodeFacebookPost(json: String): FacebookPost {
        return Json.decodeFromString(FacebookPost.serializer(), json)
    }

    fun decodeGooglePost(json: String): GooglePost {
        return Json.decodeFromString(GooglePost.serializer(), json)
    }

    fun decodeInstagramShare(json: String): InstagramShare {
        return Json.decodeFromString(InstagramShare.serializer(), json)
    }

    fun encodeLinkedInPost(post: LinkedInPost): String {
        return Json.encodeToString(LinkedInPost.serializer(), post)
    }

    /**
     * Returns null for a missing item, so the stored value can stay empty instead of holding JSON
     * null.
     */
    fun encodeMediaItem(mediaItem: MediaItem?): String? {
        return mediaItem?.let { Json.encodeToString(MediaItem.serializer(), it) }
    }

    fun encodePinterestPin(pin: PinterestPin): String {
        return Json.encodeToString(PinterestPin.serializer(), pin)
    }

    fun encodePostSetFlag(flag: PostSetFlag): String {
        return Json.encodeToString(PostSetFlag.serializer(), flag)
    }

    fun encodePostSet(post: PostSet): String {
        return Json.encodeToString(PostSet.serializer(), post)
    }

    fun encodeTwitterTweet(twitterTweet: TwitterTweet): String {
        return Json.encodeToString(TwitterTweet.serializer(), twitterTweet)
    }

    fun encodeXingPost(post: XingPost): String {
        return Json.encodeToString(XingPost.serializer(), post)
    }

    fun decodeLinkedInPost(json: String): LinkedInPost {
        return Json.decodeFromString(LinkedInPost.serializer(), json)
    }

    /**
     * Mirrors encodeMediaItem, so null in gives null out.
     */
    fun decodeMediaItem(json: String?): MediaItem? {
        return json?.let { Json.decodeFromString(MediaItem.serializer(), it) }
    }

    fun decodePinterestPin(json: String): PinterestPin {
        return Json.decodeFromString(PinterestPin.serializer(), json)
    }

    fun decodePostSet(json: String): PostSet {
        return Json.decodeFromString(PostSet.serializer(), json)
    }

    fun decodePostSetFlag(json: String): PostSetFlag {
        return Json.decodeFromString(PostSetFlag.serializer(), json)
    }

    fun decodeTwitterTweet(json: String): TwitterTweet {
        return Json.decodeFromString(TwitterTweet.serializer(), json)
    }

    fun decodeXingPost(json: String): XingPost {
        return Json.decodeFromString(XingPost.serializer(), json)
    }

    /**
     * Decoded with the default Json, not the configuration used to encode, so settings that
     * only apply when encoding, or that the decoder lacks, can make this fail.
     */
    fun decodeYoutubeVideo(json: String): YoutubeVideo {
        return Json.decodeFromString(YoutubeVideo.serializer(), json)
    }
}
