/*
 * Draws a post set as a rounded, clickable list item: a header with the publish-mode icon and
 * label, target platform glyphs, publish time and a campaign marker, followed by a card with
 * title, optional cover thumbnail, owner and subtitle. PostSetListItem stacks renderPostSet and
 * PostSetCard inside one Surface, and the same click handler reaches both the Surface and the
 * thumbnail. Labels and colors come from PostSetText, and icons come from an icon font or from
 * PostReviewIcons drawables. No state is kept, so every recomposition rebuilds the view from the
 * given PostSet.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import kotlinx.serialization.json.Json
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.ProfileImage as ClickableLabel
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.evsara_presentation.view.details.MediaThumbnail
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.IconFonts
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import t6.PostSetText
import androidx.compose.foundation.Image
import x6.PostReviewIcons

private val json: Json = Json { ignoreUnknownKeys = true }

/**
 * Draws each platform's iconGlyph in the icon font with an 8dp start gap, and an empty list draws
 * nothing. It emits bare Text calls, so the caller's Row is what lays the glyphs side by side.
 */
@Composable
fun renderNetworks(networks: List<SocialMediaPlatform>) {
    for (platform in networks) {
        Text(
            text = platform.iconGlyph,
            modifier = Modifier.padding(start = 8.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 15.sp,
            fontFamily = FontFamily(IconFonts.iconFontResource())
        )
    }
}

@Composable
fun PostSetCard(
    postSet: PostSet,
    onIndexClick: (Int) -> Unit = {},
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title whatever width the thumbnail leaves, and text beyond
            // three lines is cut off with an ellipsis.
            Text(
                text = PostSetText.title(postSet),
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // Without a cover image no thumbnail is drawn, so the weighted title takes the full
            // row width.
            postSet.coverImage?.let { coverMedia ->
                MediaThumbnail(coverMedia, 80, onIndexClick, false, onClick)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val owner = postSet.owner
            // The avatar and name appear only when an owner exists and has a non-empty name;
            // otherwise the subtitle starts at the row's left edge.
            if (owner != null && owner.name.isNotEmpty()) {
                ClickableLabel(owner.initials, owner.imgUrl, size = 22.dp)
                Text(
                    text = owner.name,
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The weighted subtitle fills the rest of the row after any owner block, and its color
            // is chosen per post set by PostSetText.
            Text(
                text = PostSetText.subtitle(postSet),
                modifier = Modifier.weight(1f),
                color = PostSetText.subtitleColor(postSet),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun renderPostSet(postSet: PostSet) {
    val postType = postSet.publishMode

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PostTypeIcon(postType)
            Text(
                text = PostSetText.typeLabel(postType),
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.Bold
            )
            // This weighted spacer pushes the platform glyphs to the row's right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Manual posts show no platform glyphs, while every other mode lists the result of
            // getTargetPlatforms.
            if (postType != PostSet.PublishMode.MANUAL_POST) {
                renderNetworks(postSet.getTargetPlatforms())
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 16dp gap matches PostTypeIcon's default size, so with the same 8dp start
            // padding the time lines up under the type label above it.
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = DateFormatter.formatPostTime(postSet.publishTime, LocalContext.current),
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.weight(1f))
            // The campaign glyph is drawn only when the post set has a campaign, tinted with the
            // campaign color and pushed right by the spacer before it.
            if (postSet.campaign != null) {
                Text(
                    text = "\ue99a",
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppColors.campaign,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(IconFonts.iconFontResource())
                )
            }
        }
    }
}

@Composable
fun PostTypeIcon(postType: PostSet.PublishMode, size: Dp = 16.dp) {
    when (postType) {
        // Manual posts use a font glyph whose size is one dp under the box, converted to sp with
        // the current density, so the default 16dp becomes 15dp before conversion to keep the
        // glyph inside the icon area.
        PostSet.PublishMode.MANUAL_POST -> Text(
            text = "\ue67e",
            color = AppTheme.colors.icons.primary,
            fontSize = with(LocalDensity.current) { (size - 1.dp).toSp() },
            fontFamily = FontFamily(IconFonts.iconFontResource()),
            textAlign = TextAlign.Center
        )

        // The instant and publisher modes use drawables sized to exactly size and tinted with the
        // campaign color, and passing a null contentDescription leaves them without an
        // accessibility label.
        PostSet.PublishMode.INSTANT_POST -> Image(
            painter = painterResource(PostReviewIcons.instant),
            contentDescription = null,
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(AppColors.campaign)
        )

        PostSet.PublishMode.PUBLISHER_POST -> Image(
            painter = painterResource(PostReviewIcons.publisher),
            contentDescription = null,
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(AppColors.campaign)
        )
    }
}

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun PostSetListItem(
    modifier: Modifier = Modifier,
    postSet: PostSet,
    onClick: () -> Unit = {},
    onSelection: (Int) -> Unit = {}
) {
    // Surface's onClick overload belongs to the experimental Material API, hence the OptIn, and it
    // makes the whole rounded item respond to onClick.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = AppTheme.colors.surface
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            renderPostSet(postSet)
            // The same onClick is handed to the card so the thumbnail triggers it too, and
            // onSelection becomes the thumbnail's index callback.
            PostSetCard(
                postSet = postSet,
                onIndexClick = onSelection,
                onClick = onClick
            )
        }
    }
}
