/*
 * Builds a Compose preview of a social post: its text, extra sections for some post types, a
 * wrap-around grid of selectable media thumbnails and a profiles header. renderPostPreview is the
 * entry point; it checks the runtime type of post to add Facebook, YouTube or Instagram sections,
 * delegates Instagram fields to renderInstagramShare and calls renderMediaItem once per item of
 * the PostSet. No selection state is held here: it is read by index from selectedImagesPerNetwork,
 * and taps are reported upward through callbacks, so the caller must update that state for the
 * grid to change.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher_daltebex.data.local.entity.FacebookPost
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.InstagramShare
import com.sylaria.mobile.publisher_daltebex.data.posts.YoutubeVideo
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import publisher.ui.replaceMentionIds
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTheme
import app.ui.components.TruncatedText
import strings.PostReviewStrings as TabLabels
import app.resources.Drawables
import app.publisher.filter.TabLabels as Profile
import B6.FilterState as SelectedImagesPerNetwork

/**
 * Draws one square thumbnail whose corner radius and border width scale with size, with a preview
 * button, a selection mark and a video marker layered on top.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderMediaItem(
    item: MediaItem,
    isSelected: Boolean = true,
    size: Int = 120,
    onMediaClick: () -> Unit = {},
    onPreviewClick: () -> Unit = {},
) {
    // Both values use integer division, truncated at each step: size 120 gives a 12dp radius and a
    // 120/10/3 = 4dp border, while size 25 gives 2dp and 2/3 = 0, so no visible border.
    val cornerRadius = (size / 10).dp
    val borderWidth = size / 10 / 3
    // The card's onClick covers the whole tile; the preview icon below has its own clickable,
    // giving it a tap target apart from onMediaClick.
    Card(
        onClick = onMediaClick,
        modifier = Modifier.border(borderWidth.dp, AppTheme.colors.border, RoundedCornerShape(cornerRadius)),
        shape = RoundedCornerShape(cornerRadius),
    ) {
        Box(
            Modifier
                .size(size.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Box draws children in order, so this image is the bottom layer and every later child
            // is painted over it.
            Image(
                painter = rememberAsyncImagePainter(item.url),
                contentDescription = null,
                modifier = Modifier.size(size.dp),
                contentScale = ContentScale.Crop,
                // Unselected media is shown in greyscale
                colorFilter = if (isSelected) null else ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }),
            )
            // Modifier order matters here: the outer padding stays outside the tappable area, then
            // the translucent circle is drawn and clipped, and the inner 4dp padding keeps the
            // icon inside that circle.
            Image(
                painter = painterResource(Drawables.preview),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 3.dp, bottom = 3.dp)
                    .clickable(onClick = onPreviewClick)
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape)
                    .clip(CircleShape)
                    .padding(4.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color.White),
            )
            // The check icon is centred over the image only for selected items; unselected items
            // get the greyscale filter instead.
            if (isSelected) {
                Icon(
                    painter = painterResource(Drawables.selected),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp),
                    tint = Color.White,
                )
            }
            // Only an exact, lower-case "video" type gets this overlay, a glyph drawn in the app
            // icon font inside a white circular outline.
            if (item.type == "video") {
                Text(
                    "\ue950",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(AppFonts.icons),
                    modifier = Modifier.border(3.dp, Color.White, CircleShape).padding(6.dp),
                )
            }
        }
    }
}

/**
 * Lays out the sections of one post in order; information is passed on to replaceMentionIds,
 * isPreview hides the media grid, and a null invokeWithProfiles hides the profiles button.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
fun renderPostPreview(
    postSet: PostSet,
    post: SocialPost,
    selectedImagesPerNetwork: SelectedImagesPerNetwork,
    information: MetaInformation? = null,
    onMediaTapped: (
        network: SocialMediaPlatform,
        index: Int,
        isSelected: Boolean,
    ) -> Unit,
    onMediaPreviewTapped: (
        mediaItems: List<MediaItem>,
        selectedIndex: Int,
    ) -> Unit,
    invokeWithProfiles: ((List<Profile>) -> Unit)? = null,
    isPreview: Boolean = false,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Shared bottom gap after each section, also passed to renderInstagramShare so its
        // sections keep the same spacing.
        val padding = 32.dp
        if (post is FacebookPost) {
            // The info card is shown only for a FacebookPost whose isNotDark is false.
            if (!post.isNotDark) {
                Card(
                    modifier = Modifier.padding(bottom = padding),
                    shape = RoundedCornerShape(12.dp),
                    backgroundColor = AppColors.infoBackground,
                ) {
                    Text(
                        "",
                        modifier = Modifier.padding(12.dp),
                    )
                }
            }
        }
        if (post is YoutubeVideo) {
            Text(stringResource(TabLabels.youtubeTitle), fontWeight = FontWeight.Bold, color = AppTheme.colors.primary)
            Text(
                post.title,
                modifier = Modifier.padding(bottom = padding),
                color = AppTheme.colors.onSurface,
            )
        }

        Text(
            stringResource(TabLabels.postText),
            color = AppTheme.colors.primary,
            fontWeight = FontWeight.Bold,
        )
        // The body shown is the output of replaceMentionIds for this post and information, not the
        // raw post text; information may be null.
        Text(
            replaceMentionIds(post, information),
            modifier = Modifier.padding(bottom = padding),
            color = AppTheme.colors.onSurface,
        )
        // details is passed as null, so the location section of renderInstagramShare never appears
        // from this call.
        if (post is InstagramShare) {
            renderInstagramShare(post, null, padding = padding)
        }

        // The media heading and grid are skipped together when the set has no media or when
        // isPreview is true.
        if (postSet.mediaItems.isNotEmpty() && !isPreview) {
            Text(
                stringResource(TabLabels.media),
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.primary,
                fontWeight = FontWeight.Bold,
            )
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = padding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The index i is used to look up selection and is passed to both callbacks, so
                // each per-network selection list must follow the order of postSet.mediaItems.
                postSet.mediaItems.forEachIndexed { i, it ->
                    val isSelected =
                        when (post.network) {
                            // getOrElse treats indexes past the end of a list as unselected: a
                            // facebook list of two entries with three media items shows the third
                            // as unselected.
                            SocialMediaPlatform.FB -> selectedImagesPerNetwork.facebook.getOrElse(i) { false }

                            SocialMediaPlatform.ING -> selectedImagesPerNetwork.instagram.getOrElse(i) { false }

                            SocialMediaPlatform.TW -> selectedImagesPerNetwork.twitter.getOrElse(i) { false }

                            SocialMediaPlatform.LNK -> selectedImagesPerNetwork.linkedIn.getOrElse(i) { false }

                            else -> false
                        }
                    // onMediaClick reports the state the item should switch to, computed when the
                    // grid was composed: tapping an unselected item reports true. Networks that
                    // fall into the else branch always show unselected, yet their taps are still
                    // reported with their own network.
                    renderMediaItem(
                        item = it,
                        isSelected = isSelected,
                        size = 120,
                        onMediaClick = {
                            onMediaTapped(post.network, i, !isSelected)
                        },
                        onPreviewClick = {
                            onMediaPreviewTapped(postSet.mediaItems, i)
                        },
                    )
                }
            }
        }
        // SpaceBetween keeps the heading at the start and pushes the optional button to the far
        // end of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(TabLabels.profiles),
                color = AppTheme.colors.primary,
                fontWeight = FontWeight.Bold,
            )
            // The button exists only when a callback is given; tapping it hands over
            // post.profiles.
            if (invokeWithProfiles != null) {
                Card(
                    onClick = { invokeWithProfiles(post.profiles) },
                    shape = CircleShape,
                    backgroundColor = AppTheme.colors.buttonBackground,
                ) {
                    Text("")
                }
            }
        }
    }
}

/**
 * Renders the Instagram-only fields, and each section shows only when its data is present, so any
 * of them may be absent.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderInstagramShare(
    share: InstagramShare,
    details: PostDetails?,
    padding: Dp,
) {
    Column(modifier = Modifier) {
        // The first comment section appears whenever firstComment is non-null, even if it is
        // empty.
        share.firstComment?.let { firstComment ->
            Text(stringResource(TabLabels.firstComment), fontWeight = FontWeight.Bold, color = AppTheme.colors.primary)
            Text(
                firstComment,
                modifier = Modifier.padding(bottom = padding),
                color = AppTheme.colors.onSurface,
            )
        }
        // Location needs details, its pageLocation and that location's name all to be non-null.
        details?.pageLocation?.name?.let { name ->
            Text(stringResource(TabLabels.location), fontWeight = FontWeight.Bold, color = AppTheme.colors.primary)
            Text(
                name,
                modifier = Modifier.padding(bottom = padding),
                color = AppTheme.colors.onSurface,
            )
        }
        // Tagged users are laid out as a wrapping row that spills onto further lines when it runs
        // out of width.
        if (share.taggedUsers.isNotEmpty()) {
            Text(stringResource(TabLabels.taggedUsers), fontWeight = FontWeight.Bold, color = AppTheme.colors.primary)
            FlowRow(
                modifier = Modifier
                    .padding(top = 6.dp, bottom = padding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Every username is drawn with TruncatedText in the same colour, taken from
                // Tag.fromColorType(3).
                share.taggedUsers.forEach { user ->
                    TruncatedText(
                        text = user.username,
                        color = colorResource(Tag.fromColorType(3).colorId),
                    )
                }
            }
        }
    }
}
