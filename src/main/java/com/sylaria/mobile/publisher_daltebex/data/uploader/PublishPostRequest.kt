/*
 * Builds the request body for publishing one post to LinkedIn, Facebook, Twitter and Instagram
 * profiles at once. `create` walks the profile list once. It builds each network's payload when
 * the first profile of that channel appears, and adds every later profile of the same channel to
 * that payload. Asset selection comes from per-network boolean lists, matched by index against the
 * asset id list. The publish mode then sets the status text and the optional scheduled time.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import B6.FilterState
import B6.PostStatus

/**
 * Each network payload stays null when no profile of that channel was in the list. Instagram can
 * also stay null when its gate in `create` is false.
 */
@Serializable
data class PublishPostRequest(
    val owner: String = "",
    val status: String = "",
    val title: String = "",
    val tags: MutableList<Int> = mutableListOf(),
    @SerialName("scheduled_publish_time")
    val scheduledPublishTime: String? = null,
    @SerialName("facebook_post")
    val facebookPost: FacebookPost? = null,
    @SerialName("twitter_tweet")
    val twitterTweet: TwitterTweet? = null,
    @SerialName("instagram_share")
    val instagramShare: InstagramShare? = null,
    @SerialName("linkedin_post")
    val linkedInPost: LinkedInPost? = null,
){
    companion object {

        /**
         * Precondition: `publishDate` must be non-null when `publishMode` is SCHEDULED. A
         * selection list shorter than `assetIdList` treats missing indexes as unselected. A null
         * `assetIdList` gives null asset strings in every payload.
         */
        fun create(
            owner: String,
            caption: String,
            assetIdList: List<String>?,
            selectedAssetsByNetwork: FilterState,
            profiles: List<Profile>,
            publishMode: PostStatus,
            publishDate: Date?
        ): PublishPostRequest {
            // Instagram specific variables
            val facebookPost =
                selectedAssetsByNetwork.instagram.any { it == true } ||
                        publishMode == PostStatus.DRAFT

            // Models declaration
            var linkedInPost: LinkedInPost? = null
            // Each of these starts null and is filled by the `?: run` block for the first matching
            // profile. Later profiles of that channel reuse the same object, so two Facebook
            // profiles give one FacebookPost with two page ids.
            var facebookRequest: FacebookPost? = null
            var twitterTweet: TwitterTweet? = null
            var instagramShare: InstagramShare? = null

            for (profile in profiles) {
                when (profile.channel) {
                    SocialMediaPlatform.LNK -> {
                        // Caption, type and assets are fixed by the first LinkedIn profile. The
                        // `apply` block adds one company per LinkedIn profile, including the
                        // first.
                        linkedInPost = (linkedInPost ?: run {

                            // Type 3 when any LinkedIn asset is selected, 1 otherwise
                            val type = when {
                                selectedAssetsByNetwork.linkedIn.any { it == true } -> 3
                                else -> 1
                            }
                            // Keeps the ids whose index is flagged. For ids [a, b, c] and flags
                            // [true, false, true] the joined result is "a,c". An empty selection
                            // gives an empty string, not null.
                            val assets = assetIdList?.filterIndexed { index, _ -> selectedAssetsByNetwork.linkedIn.getOrElse(index) { false } }
                            LinkedInPost(
                                assets = assets?.joinToString(","),
                                comment = caption,
                                type = type
                            )
                        }).apply {
                            companies.add(com.sylaria.mobile.publisher_daltebex.data.uploader.Company(
                                id = profile.remoteId,
                                lnkId = profile.networkId,
                                displayName = profile.displayName ?: "",
                                lnkName = profile.name
                            ))
                        }
                    }
                    SocialMediaPlatform.FB -> {
                        facebookRequest = (facebookRequest ?: run {
                            // Counts every true flag in the Facebook list, even flags past the end
                            // of `assetIdList`.
                            val numOfSelectedAssets = selectedAssetsByNetwork.facebook.count { it }
                            // Zero selected maps to 1, one selected maps to 3, and two or more map
                            // to 9.
                            val type = when {
                                numOfSelectedAssets == 0 -> 1
                                numOfSelectedAssets == 1 -> 3
                                else -> 9
                            }

                            val assets = assetIdList?.filterIndexed { index, _ ->
                                selectedAssetsByNetwork.facebook
                                    .getOrElse(index) { false }
                            }
                            FacebookPost(
                                type = type,
                                message = caption,
                                assets = assets?.joinToString(","),
                                processOwner = "page_owner"
                            )
                        }).apply {
                            // Only the profile's remote id is kept per Facebook page.
                            pages.add(profile.remoteId)
                        }
                    }
                    SocialMediaPlatform.TW -> {
                        twitterTweet = (twitterTweet ?: run {
                            // check if caption length is more than 280. If so, shorten the caption to 279 characters
                            val modifiedCaption = if (caption.length > 280)
                                // A 300-character caption becomes its first 279 characters. A
                                // caption of exactly 280 characters is kept whole, so the cut only
                                // applies above 280.
                                caption.substring(0, 280-1)
                            else caption
                            val assets = assetIdList?.filterIndexed { index, _ ->
                                selectedAssetsByNetwork.twitter
                                    .getOrElse(index) { false }
                            }
                            TwitterTweet(
                                status = modifiedCaption,
                                assets = assets?.joinToString(",")
                            )
                        }).apply {
                            // The tweet text and assets come from the first Twitter profile. Each
                            // Twitter profile then adds one handle, with missing optional fields
                            // sent as empty strings.
                            handles.add(
                                TwitterProfile(
                                    id = profile.remoteId,
                                    twtName = profile.name,
                                    twtHandle = profile.accountName ?: "",
                                    twtUserID = profile.networkId,
                                    displayName = profile.displayName ?: "",
                                    twtProfileURL = profile.pictureUrl ?: "",
                                )
                            )
                        }
                    }
                    SocialMediaPlatform.ING -> {
                        // Instagram profiles are only added when an Instagram asset is selected
                        // or the post is saved as a draft.
                        if(facebookPost){
                            // When the gate is false, Instagram profiles are skipped entirely and
                            // `instagramShare` stays null.
                            instagramShare  = (instagramShare ?: run {
                                val assets = assetIdList?.filterIndexed { index, _ ->
                                    selectedAssetsByNetwork.instagram.getOrElse(index) { false }
                                }
                                // Get number of selected assets
                                val numOfSelectedAssets = selectedAssetsByNetwork.instagram.count { it }
                                // Two or more selected assets give "carousel". Zero or one give
                                // "image", so a draft with no Instagram asset is still sent as
                                // "image".
                                val type = if (numOfSelectedAssets > 1) {
                                    "carousel"
                                } else {
                                    "image"
                                }
                                InstagramShare(
                                    type = type,
                                    caption = caption,
                                    assets = assets?.joinToString(","),
                                    useGraphApi = 2
                                )
                            }).apply {
                                accounts.add(
                                    InstagramAccount(
                                        id = profile.id.toString(),
                                        remoteId = profile.remoteId,
                                        displayName = profile.displayName ?: "",
                                        ingId = profile.networkId,
                                        fbIngId = profile.ingFbId,
                                        ingUsername = profile.accountName ?: ""
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

            // Define publish status and date
            val status = if (publishMode == PostStatus.DRAFT) "in_progress" else "scheduled"
            // INSTANT and SCHEDULED both send the status "scheduled". Only the time set here tells
            // them apart, since INSTANT sends null.
            val publishTime = when (publishMode) {
                PostStatus.SCHEDULED -> {
                    // The `!!` throws a NullPointerException if a scheduled post arrives without a
                    // date.
                    DateFormatter.formatIsoDate(publishDate!!)
                }
                PostStatus.DRAFT, PostStatus.INSTANT -> { null } // no publish time for drafts and instant posts
            }

            // The title is always the fixed text "Mobile Publishing", and `tags` keeps its empty
            // default list.
            return PublishPostRequest(
                owner,
                status,
                "Mobile Publishing",
                scheduledPublishTime = publishTime,
                facebookPost = facebookRequest,
                twitterTweet = twitterTweet,
                instagramShare = instagramShare,
                linkedInPost = linkedInPost
            )
        }
    }
}
