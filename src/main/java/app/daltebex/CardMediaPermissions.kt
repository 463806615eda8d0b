/*
 * Reads the parts of a content template card that belong to its selected platform, and answers
 * whether card media is switched on and which permissions the current profile holds. getTargetIds,
 * getMessage and getMediaUrls branch only on selectedMediaPlatform, so a filled section for any
 * other platform is ignored. Each of them reads that platform's post section and copies out IDs,
 * text or URLs. The enabled flag is read and cleared through the card-media preference pair, and
 * both permission checks read currentFilter from the owner repository on every call. Nothing is
 * cached between calls.
 */
package app.daltebex

import app.preferences.DalteBexPreferences
import app.repository.CardMediaSource
import app.template2.ContentTemplateCard
import app.identity2.OwnerRepository
import com.sylaria.mobile.core.model.SocialMediaPlatform

class CardMediaPermissions(
    private val dalteBexPreferences: DalteBexPreferences,
    private val userStore: OwnerRepository,
) : CardMediaSource {

    /**
     * Collects each target's id from the selected platform's section as a string, keeping list
     * order and duplicates. For an FB card whose pages have ids 7 and 9, the result is ["7", "9"].
     * The list stays empty when the section or its list is null, or when the platform has no
     * branch here.
     */
    override fun getTargetIds(cardModel: ContentTemplateCard): List<String> {
        val networkIds = mutableListOf<String>()
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when (cardModel.selectedMediaPlatform) {
            SocialMediaPlatform.FB -> {
                cardModel.facebookPost?.pages?.forEach {
                    networkIds.add(
                        it.id.toString(),
                    )
                }
            }

            SocialMediaPlatform.ING -> {
                cardModel.instagramShare?.accounts?.forEach {
                    networkIds.add(it.id.toString())
                }
            }

            SocialMediaPlatform.TW -> {
                cardModel.twitterTweet?.handles?.forEach {
                    networkIds.add(it.id.toString())
                }
            }

            SocialMediaPlatform.LNK -> {
                cardModel.linkedinPost?.companies?.forEach {
                    networkIds.add(it.id.toString())
                }
            }

            else -> {
            }
        }
        return networkIds
    }

    /**
     * Picks the text field that the platform's section uses: message for FB, caption for ING,
     * status for TW and comment for LNK. The result is null when the section is missing, when its
     * text is null, or when the platform falls to the else branch.
     */
    override fun getMessage(cardModel: ContentTemplateCard): String? {
        return when (cardModel.selectedMediaPlatform) {
            SocialMediaPlatform.FB -> {
                cardModel.facebookPost?.message
            }

            SocialMediaPlatform.ING -> {
                cardModel.instagramShare?.caption
            }

            SocialMediaPlatform.TW -> {
                cardModel.twitterTweet?.status
            }

            SocialMediaPlatform.LNK -> {
                cardModel.linkedinPost?.comment
            }

            else -> {
                null
            }
        }
    }

    /**
     * Clears the same card-media flag that isEnabled reads. Nothing in this class sets it back to
     * true.
     */
    override fun disable() = dalteBexPreferences.setCardMediaEnabled(false)

    /**
     * The result is true only when a current profile exists and hasAllPermissions accepts both the
     * media create and media read names. With no current profile, the elvis operator yields false.
     */
    override fun hasMediaPermission(): Boolean {
        val currentProfile = userStore.currentFilter

        return currentProfile?.hasAllPermissions(
            "FC_MEDIA_CREATE",
            "FC_MEDIA_READ",
        ) ?: false
    }

    /**
     * Uses the same platform selection as getTargetIds, but reads media_items and adds each item's
     * url as a string, in list order.
     */
    override fun getMediaUrls(cardModel: ContentTemplateCard): List<String> {
        val urls = mutableListOf<String>()
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when (cardModel.selectedMediaPlatform) {
            SocialMediaPlatform.FB -> {
                cardModel.facebookPost?.media_items?.forEach {
                    urls.add(it.url.toString())
                }
            }

            SocialMediaPlatform.ING -> {
                cardModel.instagramShare?.media_items?.forEach {
                    urls.add(it.url.toString())
                }
            }

            SocialMediaPlatform.TW -> {
                cardModel.twitterTweet?.media_items?.forEach {
                    urls.add(it.url.toString())
                }
            }

            SocialMediaPlatform.LNK -> {
                cardModel.linkedinPost?.media_items?.forEach {
                    urls.add(it.url.toString())
                }
            }

            else -> {
            }
        }
        return urls
    }

    override fun isEnabled(): Boolean = dalteBexPreferences.isCardMediaEnabled()

    /**
     * Needs only the single plans-create permission. The result is false when there is no current
     * profile.
     */
    override fun hasPlansPermission(): Boolean {
        val currentProfile = userStore.currentFilter

        return currentProfile?.hasPermission(
            "PUBLISHER_PLANS_CREATE",
        ) ?: false
    }
}
