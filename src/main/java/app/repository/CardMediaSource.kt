package app.repository

import app.template2.ContentTemplateCard

/**
 * What the instant-post onboarding and creator read: the user's media and plan permissions, the
 * onboarding flag, and a template card's text, media and target ids.
 */
interface CardMediaSource {
    fun getTargetIds(cardModel: ContentTemplateCard): List<String>

    /**
     * Null when the card gives no message.
     */
    fun getMessage(cardModel: ContentTemplateCard): String?

    fun disable()

    fun hasMediaPermission(): Boolean

    /**
     * Never null, so a card without media gives an empty list.
     */
    fun getMediaUrls(cardModel: ContentTemplateCard): List<String>

    fun isEnabled(): Boolean

    fun hasPlansPermission(): Boolean
}
