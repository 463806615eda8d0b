/*
 * Extension helpers pass an engagement item's content or abstract to Linkifier along with its
 * channel; the compact variants first turn each newline into a space. A separate check decides
 * whether a spanned text counts as short.
 */
package com.sylaria.mobile.engagement

import android.text.Spannable
import android.text.SpannableString
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import textformat.Linkifier

fun EngagementItem.compactLinkifiedAbstractContent() =
    Linkifier.linkify(abstractContent.replace("\n", " "), channel)

fun EngagementItem.compactLinkifiedContent() = Linkifier.linkify(content.replace("\n", " "), channel)

fun EngagementItem.linkifiedAbstractContent() = Linkifier.linkify(abstractContent, channel)

fun EngagementItem.linkifiedContent() = Linkifier.linkify(content, channel)

/**
 * Empty text counts as short and anything over 8 characters never does. Otherwise it is short when
 * EmojiCompat yields a Spannable with at most 4 emoji spans. If not, or if processing throws
 * IllegalStateException, only a length of at most 6 passes, so a 7-character text is short only
 * through the emoji test.
 */
fun SpannableString.isShortLinkified(): Boolean {
    return this.length <= 8 && if (this.length > 0) {
        try {
            val result = EmojiCompat.get().process(this, 0, this.length - 1, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_ALL)
            if (
                result is Spannable &&
                result.getSpans(
                    0,
                    result.length - 1,
                    EmojiSpan::class.java
                ).size <= 4
            ) {
                return true
            }
        } catch (e: IllegalStateException) {
            // The scanner can throw here; fall back to the length check below.
        }
        this.length <= 6
    } else {
        true
    }
}
