/*
 * Lists social platforms and pairs each with a color and an icon glyph. The methods use when
 * expressions to give a platform's character limit, short code and service name, with fallback
 * values for unlisted entries.
 */
package com.sylaria.mobile.core.model

import kotlinx.serialization.Serializable
import a7.ColorResources

@Serializable
enum class SocialMediaPlatform(
    val color: Int,
    val iconGlyph: String,
    ) {

    FB(ColorResources.fbColor, "\uE619"),
    ING(ColorResources.ingColor, "\uE67E"),
    TW(ColorResources.twColor, "\uD835\uDD4F"),
    WAB(ColorResources.wabColor, "\uE987"),
    GP(ColorResources.gpColor, "\uE96B"),
    GMB(ColorResources.gmbColor, "\uE90B"),
    XNG(ColorResources.xngColor, "\uE910"),
    LNK(ColorResources.lnkColor, "\uE679"),
    YT(ColorResources.ytColor, "\uE67F"),
    VK(ColorResources.vkColor, "\uE91E"),
    PNT(ColorResources.pntColor, "\uE903"),
    WP(ColorResources.gpColor, ""),
    RSS(ColorResources.rssColor, "\uE693");

    /**
     * Only FB, ING and TW have a cap; every other entry gets Int.MAX_VALUE, which means no
     * practical limit.
     */
    fun getMaxLength(): Int {
        return when (this) {
            FB -> 63206
            ING -> 2200
            TW -> 280
            else -> Int.MAX_VALUE
        }
    }

    companion object {
        /**
         * The code equals the constant name for the nine listed entries; GP, PNT, WP and RSS fall
         * through to else and get an empty string.
         */
        fun toCode(channel: SocialMediaPlatform): String {
            return when (channel) {
                FB -> "FB"
                ING -> "ING"
                TW -> "TW"
                WAB -> "WAB"
                GMB -> "GMB"
                XNG -> "XNG"
                LNK -> "LNK"
                YT -> "YT"
                VK -> "VK"
                else -> ""
            }
        }

        /**
         * Only four platforms have a service name; all others return an empty string.
         */
        fun getServiceName(channel: SocialMediaPlatform): String {
            return when (channel) {
                FB -> "facebook"
                ING -> "instagram"
                TW -> "twitter"
                LNK -> "linkedin"
                else -> ""
            }
        }
    }
}
