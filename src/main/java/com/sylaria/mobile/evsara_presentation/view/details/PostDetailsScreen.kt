/*
 * Builds a bottom sheet for one post set, with a header that is always shown and a details section
 * that expands below it. The header shows the publish mode icon and label, a one-line subtitle, a
 * close button, a coloured badge, the publish time and the owner's avatar. The caller owns the
 * `visible` flag. Tapping the handle row asks the caller to flip it through `onBooleanChange`, and
 * `AnimatedVisibility` then reveals `AnimatedDetailsContent` when the new value comes back. While
 * the sheet is collapsed, it also reports its bottom edge through `onIntChange`, so the caller can
 * place other content around it.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.evsara_presentation.view.feed.PostTypeIcon
import app.components.ProfileImage as ClickableLabel
import app.ui.components.CloseButton
import app.ui.components.TruncatedText
import t6.PostSetText.badgeColor
import t6.PostSetText.badgeLabel
import t6.PostSetText.subtitle
import t6.PostSetText.typeLabel
import resources.R
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppFonts as Fonts

/**
 * Draws the sheet's drag handle as a 32x4 dp pill in the theme's handle colour. This name shadows
 * the Material `Divider`, which is why that one is imported as `MaterialDivider` and used only in
 * the details section.
 */
@Composable
fun Divider(){
    Surface(
        shape = CircleShape,
        color = AppTheme.colors.handle
    ) {
        Box(modifier = Modifier.size(width = 32.dp, height = 4.dp))
    }
}
/**
 * Renders the sheet but never changes `visible` itself; it only asks for changes through the
 * callbacks. `details` may be null, and then the campaign and event sections are skipped.
 * `onClose` is wired only to the close button.
 */
@Composable
fun PostDetailsSheet(
    postSet: PostSet,
    details: PostDetails? = null,
    height: Dp = (LocalConfiguration.current.screenHeightDp * 0.9).dp,
    visible: Boolean = false,
    onBooleanChange : (Boolean) -> Unit = {},
    onIntChange : (Int) -> Unit = {},
    onClose: () -> Unit
) {
    val bg = AppTheme.colors.surface
    Surface(
        modifier = Modifier.shadow(8.dp),
        color = bg
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = height)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .navigationBarsPadding()
                // While collapsed, reports the bottom edge of the sheet in window coordinates
                .onGloballyPositioned { coordinates ->
                    if (!visible) {
                        // Both values are in pixels, so a sheet 400 px tall whose top sits at 1200
                        // px in the window reports 1600. This callback runs again on each layout
                        // pass, so the caller may receive the same value many times. Once
                        // `visible` is true, nothing is reported, and the last collapsed value
                        // stands.
                        onIntChange(coordinates.size.height + coordinates.boundsInWindow().top.toInt())
                    }
                },
        ) {
            val iconSize = 20.dp
            // The 8 dp gap plus the 20 dp icon gives 28 dp, so the rows using this indent start
            // under the type label rather than under the icon.
            val contentIndent = 8.dp + iconSize
            Row {
                Column {
                    // Row: post type icon + title
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PostTypeIcon(
                            postSet.publishMode,
                            iconSize)
                        Text(
                            text = typeLabel(postSet.publishMode),
                            modifier = Modifier.padding(start = 8.dp),
                            color = AppColors.title,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Row(modifier = Modifier.padding(start = contentIndent)) {
                        Text(
                            text = subtitle(postSet),
                            color = AppTheme.colors.textSecondary,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1
                        )
                    }
                }
                // The weighted spacer takes all spare width, which pushes the close button to the
                // far end of the header row.
                Spacer(modifier = Modifier.weight(1f))
                CloseButton(onClick = onClose)
            }

            // The owner may be null. The header then omits the avatar, and the details section
            // omits the assignee block.
            val member = postSet.owner
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = contentIndent, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters here. The outer end padding makes a 24 dp gap outside the
                // pill, while the padding after `background` sits inside the coloured shape.
                // Together they give the badge 8 dp horizontal and 3 dp vertical inner space.
                Text(
                    text = badgeLabel(postSet).uppercase(),
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .background(badgeColor(postSet), RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
                Row(
                    modifier = Modifier.padding(end = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\ue63e",
                        modifier = Modifier.padding(end = 4.dp),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Fonts.icons)
                    )
                    // Formats the publish time with the current context, so the output follows
                    // whatever `DateFormatter` does with the device settings.
                    Text(
                        text = DateFormatter.format(postSet.publishTime, LocalContext.current),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                if (member != null) {
                    ClickableLabel(member.initials, member.imgUrl, size = 22.dp)
                }
            }
            // Only the enter transition is set, so collapsing uses the default exit transition.
            // The details content stays in composition only while it is visible or animating.
            AnimatedVisibility(visible = visible, enter = expandVertically(clip = true)) {
                AnimatedDetailsContent(member, details, postSet)
            }

            // The interaction source is remembered so it survives recomposition. It is passed with
            // `indication = null`, so tapping the handle area shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onBooleanChange(!visible) }
                    )
                    .padding(top = 24.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // This is the local handle pill defined above, not the Material divider line.
                Divider()
            }
        }
    }
}
/**
 * Lays out the expanded sections in a fixed order: assignee, campaign, event, tags and
 * description. Each section heading uses the same 32 dp top gap, and every section except the
 * description is conditional.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AnimatedDetailsContent(
    member: TeamMember?,
    details: PostDetails?,
    set: PostSet,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        MaterialDivider(
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.divider
        )
        // This check is stricter than the header's. An owner with an empty name still gets a
        // header avatar but no assignee block here.
        if (member != null && member.name.isNotEmpty()) {
            Text(
                text = stringResource(R.string.assignee),
                modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.Medium
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                ClickableLabel(
                    member.initials,
                    member.imgUrl,
                    size = 22.dp
                )
                Text(
                    text = member.name,
                    modifier = Modifier.padding(start = 6.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // Campaign + Event (only if present)
        if (details != null) {
            val campaign = details.campaign
            // Campaign and event are checked separately, so either one can appear without the
            // other.
            if (campaign != null) {
                Text(
                    text = stringResource(R.string.campaign),
                    modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    fontWeight = FontWeight.Medium
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "\ue99a",
                        modifier = Modifier.padding(end = 6.dp),
                        color = AppColors.parse(campaign.type?.color),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Fonts.icons)
                    )
                    Text(
                        text = campaign.name,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // Each date is formatted separately and joined with " - ", for example "start -
                // end".
                Text(
                    text = DateFormatter.format(campaign.startDate, LocalContext.current) + " - " +
                        DateFormatter.format(campaign.endDate, LocalContext.current),
                    modifier = Modifier.padding(start = 24.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp
                )
            }
            val event = details.event
            if (event != null) {
                Text(
                    text = stringResource(R.string.event),
                    modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    fontWeight = FontWeight.Medium
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Matches the campaign block above, with its own icon and the event type's
                    // colour.
                    Text(
                        text = "\ue967",
                        modifier = Modifier.padding(end = 6.dp),
                        color = AppColors.parse(event.type?.color),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Fonts.icons)
                    )
                    Text(
                        text = event.name,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Text(
                    text = DateFormatter.format(event.startDate, LocalContext.current) + " - " +
                        DateFormatter.format(event.endDate, LocalContext.current),
                    modifier = Modifier.padding(start = 24.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp
                )
            }
        }

        // The whole tags section, heading included, is skipped when the list is empty.
        if (set.tagsList.isNotEmpty()) {
            Text(
                text = stringResource(R.string.tags),
                modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.Medium
            )
            // `FlowRow` wraps the tags onto new lines with 8 dp between chips and 4 dp between
            // lines. It needs the experimental opt-in declared on this function.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                for (tag in set.tagsList) {
                    // Maps each tag's colour type through `Tag.fromColorType` to a colour
                    // resource, then draws the label with `TruncatedText`.
                    TruncatedText(tag.label, colorResource(Tag.fromColorType(tag.colorType).colorId))
                }
            }
        }

        // Unlike the other sections, the description heading always appears.
        Text(
            text = stringResource(R.string.description),
            modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Medium
        )
        val description = set.briefing
        // An empty briefing shows the `no_description` string instead of a blank line, so ""
        // renders that placeholder. Any non-empty briefing is shown as it is.
        val sub = if (description.isEmpty()) stringResource(R.string.no_description) else description
        Text(
            text = sub,
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppTheme.colors.textPrimary
        )
    }
}
