package textformat

import android.text.SpannableString
import android.text.util.Linkify
import com.sylaria.mobile.core.model.SocialMediaPlatform

/** Turns the web addresses and e-mail addresses in an item's text into links. */
object Linkifier {
    /**
     * The channel is ignored: every network gets the same web and e-mail links.
     */
    @Suppress("UNUSED_PARAMETER")
    fun linkify(text: String, channel: SocialMediaPlatform?): SpannableString =
        SpannableString(text).apply { Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES) }
}
