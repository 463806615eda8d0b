package review

import androidx.compose.ui.graphics.Color
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.PreviewableAsset
import com.sylaria.mobile.publisher.post_preview.PreviewablePost
import com.sylaria.mobile.publisher.post_preview.PreviewableProfile
import com.sylaria.mobile.publisher_daltebex.data.SocialPost

/**
 * The post as the HTML preview shows it: its first profile, text, the given media (none when null),
 * network and details; a post that links to a website shows the link under the given title.
 * The preview page draws the networks' own colours, so [brandColor] is not sent to it.
 */
fun SocialPost.toPreviewablePost(mediaItems: List<MediaItem>?, brandColor: Color, dalteBexWebsiteLink: String): PreviewablePost =
    PreviewablePost(
        profile = profiles.firstOrNull()?.let { PreviewableProfile(imageURL = it.label, name = it.icon, handle = it.subtitle) },
        message = message,
        assets = mediaItems.orEmpty().map { PreviewableAsset(type = it.type, url = it.url) } +
            listOfNotNull(websiteLink?.let { PreviewableAsset(type = "link", url = it, name = dalteBexWebsiteLink) }),
        channel = networkString,
        details = details,
    )
