/*
 * Renders a two-part summary card for the post being created: on the left, which social profiles
 * are chosen, and on the right, how the post will be published. The composable reads three state
 * streams from the shared post creator view model: selected profiles, publish mode and scheduled
 * date. It recomposes whenever any of them changes. It never writes back to the view model.
 * Instead, each half of the card is a clickable area that calls one of the two callbacks, so the
 * caller decides what editing screen or sheet to open.
 */
package app.postcreator.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.postreview.PostReviewIcons
import app.postreview.PostReviewPlurals
import strings.PostReviewStrings
import app.theme.AppTheme
import app.ui.components.SocialIcons
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import B6.PostStatus
import publisher.ui.formatShortDate
import publisher.ui.formatTime

/**
 * Taps on the profile half call onSecondCallback, and taps on the publishing half call
 * onFirstCallback. Both callbacks default to doing nothing, so the card can be shown read-only.
 * The view model defaults to the instance scoped to the nearest ViewModelStoreOwner, so the card
 * shares state with other screens that use the same owner.
 */
@Composable
fun PostSummaryContent(
    onFirstCallback: () -> Unit = {},
    onSecondCallback: () -> Unit = {},
    viewModel: PostCreatorViewModel = viewModel()
) {
    // Reading these through collectAsState makes each new emission from the view model trigger a
    // recomposition of the card.
    val selectedProfiles by viewModel.selectedProfiles.collectAsState()
    val publishMode by viewModel.publishMode.collectAsState()
    val scheduledDate by viewModel.scheduledDate.collectAsState()
    // Plural text is resolved through the Android Resources object, because the profile count
    // needs a quantity string rather than a plain string resource.
    val resources = LocalContext.current.resources
    // Setting the height to IntrinsicSize.Min gives the row a finite height equal to its taller
    // half. That finite height is what lets the fillMaxHeight on the leading icons and on the
    // divider stretch to match the content instead of growing without bound.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(
                BorderStroke(1.dp, AppTheme.colors.outline)
            )
            .background(AppTheme.colors.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Select Profiles
        Row(
            modifier = Modifier
                .clickable(onClick = onSecondCallback)
                .weight(1f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon fills the half's height, which is bounded by the intrinsic height of the
            // outer row.
            Image(
                painter = painterResource(PostReviewIcons.platform),
                contentDescription = "icon",
                modifier = Modifier.fillMaxHeight(),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // With no profiles selected, a single placeholder line in the secondary color replaces
            // both the count and the platform icons.
            if (selectedProfiles.isEmpty()) {
                Text(
                    text = stringResource(PostReviewStrings.noPlatforms),
                    fontSize = 14.sp,
                    color = AppTheme.colors.textSecondary,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Column {
                    // The count is passed twice: first to pick the plural form, then as the format
                    // argument. For example, three profiles select the plural form and format the
                    // number 3 into it.
                    Text(
                        text = resources.getQuantityString(
                            PostReviewPlurals.selectedProfiles,
                            selectedProfiles.size,
                            selectedProfiles.size
                        ),
                        fontSize = 14.sp,
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )

                    // Each platform icon appears at most once, because any() only asks whether at
                    // least one profile matches. Two Facebook profiles still show one Facebook
                    // icon. The icons always appear in the order Facebook, Instagram, Twitter,
                    // LinkedIn, whatever the order of the selection.
                    Row {
                        // Vykresli ikony podľa vybraných platforiem
                        if (selectedProfiles.any { it.isFacebook }) {
                            Image(
                                painter = painterResource(SocialIcons.facebook),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                            )
                        }
                        if (selectedProfiles.any { it.isInstagram }) {
                            Image(
                                painter = painterResource(SocialIcons.instagram),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                            )
                        }
                        if (selectedProfiles.any { it.isTwitter }) {
                            Image(
                                painter = painterResource(SocialIcons.twitter),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                            )
                        }
                        if (selectedProfiles.any { it.isLinkedIn }) {
                            Image(
                                painter = painterResource(SocialIcons.linkedIn),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                            )
                        }

                    }
                }
            }

            // This weighted spacer takes up the leftover width, pushing the edit icon to the far
            // end of its half.
            Spacer(modifier = Modifier.weight(1f))
            // The edit icon has no click handler of its own. Taps anywhere in the half reach the
            // clickable set on the enclosing row.
            Image(
                painter = painterResource(PostReviewIcons.edit),
                contentDescription = "edit",
                modifier = Modifier.size(16.dp),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
            )
        }

        // A 1 dp wide Divider with fillMaxHeight draws a vertical separator. It depends on the
        // outer row's intrinsic height to know how tall to be.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = AppTheme.colors.outline
        )

        // Select when to publish
        Row(
            modifier = Modifier
                .clickable(onClick = onFirstCallback)
                .weight(1f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon matches the profile half's leading icon: it fills the height and uses the
            // same tint, so both halves line up.
            Image(
                painter = painterResource(PostReviewIcons.icon),
                contentDescription = "icon",
                modifier = Modifier.fillMaxHeight(),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The when is used as a statement, so any publish mode not listed here shows no text
            // in this half, only the icon and edit marker.
            when (publishMode) {
                // Instant publishing and drafts each show a single bold label, with no date.
                PostStatus.INSTANT -> {
                    Text(
                        text = stringResource(PostReviewStrings.instant),
                        fontSize = 14.sp,
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                }

                PostStatus.DRAFT -> {
                    Text(
                        text = stringResource(PostReviewStrings.draft),
                        fontSize = 14.sp,
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The scheduled date is read only in this branch. Whatever value it holds in the
                // other modes is ignored. It is shown on two lines: a bold short date, then the
                // time in a smaller secondary style.
                PostStatus.SCHEDULED -> {
                    Column {
                        Text(
                            text = formatShortDate(scheduledDate),
                            fontSize = 14.sp,
                            color = AppTheme.colors.textPrimary,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = formatTime(scheduledDate),
                            fontSize = 12.sp,
                            color = AppTheme.colors.textSecondary
                        )
                    }
                }
            }

            // This spacer does the same job as the one in the profile half, so both edit icons
            // line up at the right edge of their halves.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(PostReviewIcons.edit),
                contentDescription = "edit",
                modifier = Modifier.size(16.dp),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
            )
        }
    }
}
