/*
 * Holds fixed composable lambdas for the post review success flow. Two are bold button labels with
 * the same padding and 18sp size, and three render dalteBexSuccessScreen for the INSTANT,
 * SCHEDULED and DRAFT publish modes. The previews pass the current time through DateFormatter and
 * empty navigation callbacks. Because they are vals in an object, each lambda is created once and
 * shared by every caller.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.StringResourceIds
import B6.PostStatus
import java.util.Date
import resources.PostReviewStrings

internal object ComposableSingletons {
    /**
     * Primary action label, read from PostReviewStrings; the RowScope receiver lets it be passed
     * directly as a button's content slot.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(PostReviewStrings.primaryButtonLabel),
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 6.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
    }
    /**
     * Styled exactly like the primary label, but its text comes from the shared StringResourceIds
     * instead of the post review strings.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(StringResourceIds.secondaryButtonLabel),
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 6.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
    }
    /**
     * Instant-publish state; Date() is evaluated on each composition, so the shown date is the
     * render time, not a fixed value.
     */
    val instantPreview: @Composable () -> Unit = {
            dalteBexSuccessScreen(
                publishMode = PostStatus.INSTANT,
                scheduledDate = DateFormatter.formatDateTime(Date()),
                onNavigateToPost = {},
                onNavigateToProfile = {}
            )
    }
    /**
     * Scheduled variant; only publishMode differs from the instant preview.
     */
    val scheduledPreview: @Composable () -> Unit = {
            dalteBexSuccessScreen(
                publishMode = PostStatus.SCHEDULED,
                scheduledDate = DateFormatter.formatDateTime(Date()),
                onNavigateToPost = {},
                onNavigateToProfile = {}
            )
    }
    /**
     * Draft variant; the callbacks are no-ops, so tapping either button does nothing here.
     */
    val draftPreview: @Composable () -> Unit = {
            dalteBexSuccessScreen(
                publishMode = PostStatus.DRAFT,
                scheduledDate = DateFormatter.formatDateTime(Date()),
                onNavigateToPost = {},
                onNavigateToProfile = {}
            )
    }
}
