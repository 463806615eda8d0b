/*
 * Renders a scrollable review screen for one social post with Jetpack Compose. PostPreviewContent
 * stacks three parts: a square network preview built from a per-network JSON payload, the PostBody
 * details, and ProfileList for the linked profiles. PostBody always shows the message and a
 * profiles header, and adds sections only for the matching post subtype: a YouTube title,
 * Instagram comment, location and tags, media thumbnails, and Google event, offer and
 * call-to-action rows. ExpandingText limits the message to six lines and, after each layout pass,
 * rewrites it with a styled "show more" or "show less" suffix. DetailRow rows marked as links pass
 * their text to openLink, which starts an ACTION_VIEW intent.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.evsara_domain.model.local.posts.FacebookPost
import com.sylaria.mobile.evsara_domain.model.local.posts.GooglePost
import com.sylaria.mobile.evsara_domain.model.local.posts.InstagramShare
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation
import com.sylaria.mobile.evsara_domain.model.local.posts.PostPreview
import com.sylaria.mobile.evsara_domain.model.local.posts.PlatformPost as SocialPost
import com.sylaria.mobile.evsara_domain.model.local.posts.YoutubeVideo
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.fcPreviewLoaded as FCPreview
import app.ui.components.TruncatedText as TagChip
import formatting.detailsMessage
import formatting.postTimeText
import formatting.previewMessage
import org.json.JSONException
import org.json.JSONObject
import app.publisher.filter.TabLabels as Profile
import strings.PostReviewStrings
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTheme

/**
 * Used as the bottom gap under every DetailRow message and as the end padding of the Google date
 * row.
 */
private val ContentPadding = 32.dp

/**
 * Scrollable post details: the rendered network preview on top, followed by the post body
 * and the list of linked profiles.
 *
 * @param preview Optional preview payload with one JSON configuration per network.
 * @param post The underlying post item.
 * @param metaInformation Optional metadata used to build the displayed message.
 * @param details Optional details payload (location, profile states).
 * @param onMediaItemsClick Called with all media items and the tapped index when a thumbnail is tapped.
 * @param onProfileClick Called when the user taps a profile in the profiles list.
 * @param onProfilesClick Called with the post's profiles when the profiles button is tapped; also enlarges the bottom padding.
 * @param hidePreview Whether to show a placeholder instead of the rendered preview.
 */
@Composable
public fun PostPreviewContent(
    modifier: Modifier = Modifier,
    preview: PostPreview? = null,
    post: SocialPost,
    scrollState: ScrollState,
    metaInformation: MetaInformation? = null,
    details: PostDetails? = null,
    onMediaItemsClick: (List<MediaItem>, Int) -> Unit = { _, _ -> },
    onProfileClick: ((Profile) -> Unit)? = null,
    onProfilesClick: ((List<Profile>) -> Unit)? = null,
    hidePreview: Boolean = false,
) {
    // The bottom padding grows from 96 dp to 146 dp only when a profiles callback is supplied,
    // which is also when PostBody shows the arrow button.
    val bottomPadding = if (onProfilesClick != null) 146.dp else 96.dp

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(bottom = bottomPadding),
    ) {
        // 1. PREVIEW SECTION
        if (!hidePreview && preview != null) {
            // Picks the stored JSON string for the post's network. An unknown network name or a
            // missing payload falls back to "{}", so the preview still gets an object that holds
            // just the keys injected below.
            val rawPreviewJson = when (post.networkString) {
                "google" -> preview.google
                "youtube" -> preview.youtube
                "twitter" -> preview.twitter
                "pinterest" -> preview.pinterest
                "xing" -> preview.xing
                "instagram" -> preview.instagram
                "facebook" -> preview.facebook
                "linkedin" -> preview.linkedin
                else -> null
            } ?: "{}"

            // Malformed JSON is logged and replaced with an empty object rather than thrown, so a
            // bad payload still renders a preview.
            val jsonObject = try {
                JSONObject(rawPreviewJson)
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject("{}")
            }

            // These keys are written after parsing, so org.json's put overwrites any keys with the
            // same names that came in the payload.
            jsonObject.put("darkMode", AppTheme.colors.isDark)
            jsonObject.put("locale", stringResource(PostReviewStrings.locale))
            // The flag is computed from the raw post.message, not the built preview message. For
            // example, 1301 characters gives true and exactly 1300 gives false.
            jsonObject.put("messageIsTruncated", post.message.length > 1300)
            jsonObject.put(
                "message",
                previewMessage(post, metaInformation),
            )

            // The preview receives the whole configuration as one serialized JSON string, plus the
            // formatted post time.
            FCPreview(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                jsonObject.toString(),
                postTimeText(post),
            )
        } else {
            // The placeholder keeps the same full-width 1:1 square as the real preview, so the
            // sections below sit in the same place either way.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                color = Color.LightGray,
            ) {}
        }

        // 2. CONTENT SECTION
        PostBody(post, metaInformation, details, onMediaItemsClick, onProfilesClick)

        // 3. PROFILES LIST SECTION
        val linkedProfiles = post.profiles
        // Without details, every profile is passed an empty status map.
        val entryStatuses = details?.accountCompletionState ?: emptyMap()
        ProfileList(linkedProfiles, entryStatuses, onProfileClick)
    }
}

/**
 * Any failure to start the view intent, such as no app that can handle the URL, is caught and
 * printed. Tapping such a link then does nothing instead of crashing.
 */
private fun openLink(context: android.content.Context, url: String) {
    try {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@Composable
public fun GooglePostSection(post: GooglePost?) {
    // The title and date rows appear only when an event exists. A missing title shows as an empty
    // string.
    if (post?.event != null) {
        DetailRow(stringResource(PostReviewStrings.title), post.event?.title.orEmpty())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = ContentPadding),
        ) {
            // With weights of 1, 0.3 and 1, the two date columns split the width equally, with a
            // narrower empty column as a gap between them.
            Column(modifier = Modifier.weight(1f)) {
                DetailRow(stringResource(PostReviewStrings.startDate), DateFormatter.formatDate(post.event?.startDate))
            }
            Column(modifier = Modifier.weight(0.3f)) {}
            Column(modifier = Modifier.weight(1f)) {
                DetailRow(stringResource(PostReviewStrings.endDate), DateFormatter.formatDate(post.event?.endDate))
            }
        }
    }

    // Each offer row is shown only when its value is non-empty. A redeem URL produces two rows: a
    // fixed button label and the clickable link itself.
    post?.offer?.let { offer ->
        val couponCode = offer.couponCode.orEmpty()
        if (couponCode.isNotEmpty()) DetailRow(stringResource(PostReviewStrings.couponCode), couponCode)
        val redeemUrl = offer.redeemUrl.orEmpty()
        if (redeemUrl.isNotEmpty()) {
            DetailRow(stringResource(PostReviewStrings.button), stringResource(PostReviewStrings.redeemOffer))
            DetailRow(stringResource(PostReviewStrings.link), redeemUrl, isLink = true)
        }
        val terms = offer.termsConditions.orEmpty()
        if (terms.isNotEmpty()) DetailRow(stringResource(PostReviewStrings.termsConditions), terms)
    }

    post?.callToAction?.let { cta ->
        val actionType = cta.actionType.orEmpty()
        if (actionType.isNotEmpty()) {
            val buttonType = stringResource(PostReviewStrings.button)
            // An action type outside the five known values still produces a button row, but with
            // an empty text.
            val actionText = when (actionType) {
                "BOOK" -> stringResource(PostReviewStrings.book)
                "ORDER" -> stringResource(PostReviewStrings.order)
                "SHOP" -> stringResource(PostReviewStrings.shop)
                "LEARN_MORE" -> stringResource(PostReviewStrings.learnMore)
                "SIGN_UP" -> stringResource(PostReviewStrings.signUp)
                else -> ""
            }
            DetailRow(buttonType, actionText)
        }
        val url = cta.url.orEmpty()
        // The link row depends only on the URL, so it can appear even when no action type is set.
        if (url.isNotEmpty()) {
            DetailRow(stringResource(PostReviewStrings.link), url, isLink = true)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun InstagramShareSection(
    share: InstagramShare,
    details: PostDetails?,
    bottomPadding: Dp,
) {
    // Each of the three blocks appears only when its data exists, and the caller's bottomPadding
    // separates them.
    Column(horizontalAlignment = Alignment.Start) {
        share.firstComment?.let {
            Text(
                text = stringResource(PostReviewStrings.comment),
                color = AppTheme.colors.title,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = it,
                modifier = Modifier.padding(bottom = bottomPadding),
                color = AppTheme.colors.body,
            )
        }

        // The location is read from the details payload, not from the share, so a null details
        // hides this block.
        val location = details?.pageLocation?.name
        location?.let { locationName ->
            Text(
                text = stringResource(PostReviewStrings.location),
                color = AppTheme.colors.title,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = locationName,
                modifier = Modifier.padding(bottom = bottomPadding),
                color = AppTheme.colors.body,
            )
        }

        val tags = share.taggedUsers
        if (tags.isNotEmpty()) {
            Text(
                text = stringResource(PostReviewStrings.taggedUsers),
                color = AppTheme.colors.title,
                fontWeight = FontWeight.Bold,
            )
            FlowRow(
                modifier = Modifier.padding(top = 6.dp, bottom = bottomPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Every tagged user gets a chip in the same colour, taken from
                // Tag.fromColorType(3).
                tags.forEach { tag ->
                    TagChip(tag.username, colorResource(Tag.fromColorType(3).colorId))
                }
            }
        }
    }
}

@Composable
public fun DetailRow(title: String, message: String, isLink: Boolean = false) {
    val mContext = LocalContext.current
    // Only link rows are clickable and use the accent colour. Tapping one passes the row's message
    // text to openLink as the URL.
    val messageModifier = if (isLink) {
        Modifier
            .padding(bottom = ContentPadding)
            .clickable { openLink(mContext, message) }
    } else {
        Modifier.padding(bottom = ContentPadding)
    }
    Column {
        Text(text = title, color = AppTheme.colors.title, fontWeight = FontWeight.Bold)
        Text(
            text = message,
            modifier = messageModifier,
            color = if (isLink) AppTheme.colors.accent else AppTheme.colors.body,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun MediaThumbnail(
    item: MediaItem,
    size: Int = 120,
    onClick: (Int) -> Unit = {},
    clickEnabled: Boolean = true,
    onDisabledClick: () -> Unit = {},
    index: Int = 0,
) {
    // The corner radius and border width scale with size through integer division. The default 120
    // gives a 12 dp radius and a 4 dp border, while a size of 20 gives 2 dp and a 0 dp border.
    val cornerRadius = size / 10
    val borderWidth = cornerRadius / 3
    val shape = RoundedCornerShape(cornerRadius.dp)
    // When clickEnabled is false, the tap goes to onDisabledClick and the index is not reported.
    Surface(
        onClick = {
            if (clickEnabled) {
                onClick(index)
            } else {
                onDisabledClick()
            }
        },
        modifier = Modifier.border(borderWidth.dp, AppTheme.colors.border, RoundedCornerShape(cornerRadius.dp)),
        shape = shape,
    ) {
        Box(
            modifier = Modifier.size(size.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The image loads asynchronously from item.url and is cropped to fill the square.
            Image(
                painter = rememberAsyncImagePainter(item.url),
                contentDescription = null,
                modifier = Modifier.size(size.dp),
                contentScale = ContentScale.Crop,
            )
            // Items whose type equals "video" get an icon-font glyph inside a white circle drawn
            // over the centre of the thumbnail.
            if (item.type == "video") {
                Text(
                    text = "\ue950",
                    modifier = Modifier
                        .border(3.dp, Color.White, CircleShape)
                        .padding(6.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(AppFonts.icons),
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
public fun PostBody(
    post: SocialPost,
    metaInformation: MetaInformation? = null,
    details: PostDetails? = null,
    onMediaItemsClick: (List<MediaItem>, Int) -> Unit = { _, _ -> },
    onProfilesClick: ((List<Profile>) -> Unit)? = null,
    hideMedia: Boolean = false,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        val sectionSpacing = 32.dp

        // Shows an empty warning-coloured surface for Facebook posts whose isNotDark flag is
        // false.
        if (post is FacebookPost && !post.isNotDark) {
            Surface(
                modifier = Modifier.padding(bottom = sectionSpacing),
                shape = RoundedCornerShape(12.dp),
                color = AppColors.warning,
            ) {}
        }

        if (post is YoutubeVideo) {
            Text(
                text = stringResource(PostReviewStrings.title),
                color = AppTheme.colors.title,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = post.title,
                modifier = Modifier.padding(bottom = sectionSpacing),
                color = AppTheme.colors.body,
            )
        }

        Text(
            text = stringResource(PostReviewStrings.message),
            color = AppTheme.colors.title,
            fontWeight = FontWeight.Bold,
        )
        // The message is built by detailsMessage from the post and its meta information, then
        // limited by ExpandingText.
        ExpandingText(
            modifier = Modifier.padding(bottom = sectionSpacing),
            text = detailsMessage(post, metaInformation),
        )

        if (post is InstagramShare) {
            InstagramShareSection(post, details, sectionSpacing)
        }

        // The media header and grid are skipped when there are no media items or when hideMedia is
        // set.
        if (post.mediaItems.isNotEmpty() && !hideMedia) {
            Text(
                text = stringResource(PostReviewStrings.media),
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.title,
                fontWeight = FontWeight.Bold,
            )
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = sectionSpacing),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each thumbnail is given its own list index, and the callback receives the full
                // media list together with the tapped position, so a viewer can open at that item.
                post.mediaItems.forEachIndexed { index, item ->
                    MediaThumbnail(
                        item = item,
                        onClick = { position -> onMediaItemsClick(post.mediaItems, position) },
                        index = index,
                    )
                }
            }
        }

        if (post is GooglePost) {
            GooglePostSection(post)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(PostReviewStrings.profiles),
                color = AppTheme.colors.title,
                fontWeight = FontWeight.Bold,
            )
            // The arrow button appears only when a profiles callback is given. Tapping it passes
            // post.profiles.
            if (onProfilesClick != null) {
                Surface(
                    onClick = { onProfilesClick(post.profiles) },
                    shape = CircleShape,
                    color = AppTheme.colors.accent,
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
        }
    }
}

@Composable
public fun ExpandingText(modifier: Modifier = Modifier, text: String) {
    // All four pieces of state are remembered with the text as the key, so a new text resets
    // expansion, clickability and the stored layout.
    var isExpanded by remember(text) { mutableStateOf(false) }
    val textLayoutResultState = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    var isClickable by remember(text) { mutableStateOf(false) }
    // This starts as the plain text. The remember call is keyed on the text, so a different text
    // passed in later starts again as plain text until the layout effect rewrites it.
    var finalText by remember(text) { mutableStateOf(AnnotatedString(text)) }
    val context = LocalContext.current
    val actionStyle = SpanStyle(color = AppTheme.colors.accent, fontWeight = FontWeight.Bold)

    val textLayoutResult = textLayoutResultState.value
    // The effect runs again each time onTextLayout stores a new layout result. The first pass
    // measures the plain text under the six-line limit, and hasVisualOverflow then shows whether
    // it needs a suffix.
    LaunchedEffect(textLayoutResult) {
        if (textLayoutResult == null) return@LaunchedEffect
        // After an expand tap, maxLines is lifted, so the next layout pass lands here and appends
        // the "show less" suffix to the full text.
        if (isExpanded) {
            val showLessText = " " + context.getString(StringResourceIds.showLess)
            finalText = buildAnnotatedString {
                append(text)
                withStyle(actionStyle) { append(showLessText) }
            }
        } else if (!isExpanded && textLayoutResult.hasVisualOverflow) {
            // Cut at the end of the sixth line, leave room for the suffix and trim trailing spaces and dots
            val lastCharIndex = textLayoutResult.getLineEnd(5)
            val showMoreText = "... " + context.getString(StringResourceIds.showMore)
            val adjustedText = text.substring(0, lastCharIndex)
                .dropLast(showMoreText.length)
                .dropLastWhile { it == ' ' || it == '.' }
            finalText = buildAnnotatedString {
                append(adjustedText)
                withStyle(actionStyle) { append(showMoreText) }
            }
            // Tapping becomes possible only once overflow has been detected, so a message that
            // fits within six lines never reacts to taps.
            isClickable = true
        }
    }

    // onTextLayout feeds the state that restarts the effect above, and animateContentSize animates
    // the height change when maxLines switches between 6 and unlimited.
    Text(
        text = finalText,
        modifier = modifier
            .clickable(enabled = isClickable) { isExpanded = !isExpanded }
            .animateContentSize(),
        color = AppTheme.colors.body,
        maxLines = if (isExpanded) Int.MAX_VALUE else 6,
        onTextLayout = { textLayoutResultState.value = it },
    )
}
