/*
 * Draws a tappable row that shows how a post will be published, reading the status and the date
 * from PostReviewViewModel's publishStatus and scheduledDate flows. The row holds a type icon, a
 * bold status label, an optional time line and a trailing chevron, with a divider above and below
 * it. Any tap on the row calls onAction.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewViewModel
import B6.PostStatus
import publisher.resources.PostReviewIcons
import publisher.resources.PostReviewStrings
import publisher.ui.formatShortDate
import publisher.ui.formatTime

@Composable
fun drawScreen(
    onAction: () -> Unit = {},
    viewModel: PostReviewViewModel = viewModel()
) {
    // collectAsState without an initial value starts from the flow's current value and recomposes
    // whenever either value changes.
    val status by viewModel.publishStatus.collectAsState()
    val scheduledDate by viewModel.scheduledDate.collectAsState()
    Column(modifier = Modifier
        .background(AppTheme.colors.surface)
        .clickable(onClick = onAction)
    ) {
        Divider(color = AppTheme.colors.divider, thickness = 1.dp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The outer 16dp padding around a 16dp size gives a 48dp-wide slot holding a 16dp
            // icon.
            Image(
                painter = painterResource(PostReviewIcons.postTypeIcon),
                contentDescription = null,
                Modifier
                    .padding(16.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint))
            // The when has no else branch, so it must cover every PostStatus value. The SCHEDULED
            // case needs scheduledDate to be non-null.
            val label = when (status!!){
                PostStatus.DRAFT -> stringResource(PostReviewStrings.draftLabel)
                PostStatus.INSTANT -> stringResource(PostReviewStrings.instantLabel)
                PostStatus.SCHEDULED -> formatShortDate(scheduledDate!!)
            }
            Column {
                Text(
                    text = label,
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The time line depends only on scheduledDate and not on status, so a date that is
                // set shows a time even when the label is the draft one.
                if (scheduledDate != null)
                    // The offset draws the text 2dp higher without changing its measured size,
                    // which pulls it closer to the label.
                    Text(
                        text = formatTime(scheduledDate!!),
                        modifier = Modifier.offset(y = (-2).dp),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 12.sp
                    )
            }
            // The weighted spacer takes all the leftover width, which pushes the chevron to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // Padding of 16dp, then a size of 22dp, then an inner padding of 4dp leaves a 14dp
            // drawn icon inside a 54dp footprint.
            Image(
                painter = painterResource(PostReviewIcons.chevronIcon),
                contentDescription = null,
                Modifier
                    .padding(16.dp)
                    .size(22.dp)
                    .padding(4.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
            )
        }
        Divider(color = AppTheme.colors.divider, thickness = 1.dp)
    }
}
