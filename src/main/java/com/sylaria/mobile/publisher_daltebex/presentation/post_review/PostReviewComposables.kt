/*
 * Holds composable lambdas for previews and for placeholder content around the post review screen.
 * Three previews call drawScreen in the same way. draftPreview renders PostReviewScreen for a
 * default PostSet in DRAFT status, with four empty lists. animatedVisibilityContent is a loading
 * square that runs inside an AnimatedVisibility scope.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import B6.FilterState as PlatformGroups
import B6.PostStatus
import app.preview.drawScreen
import app.theme.AppTheme

object PostReviewComposables {
    val postReviewPreviewB: @Composable () -> Unit = {
        drawScreen()
    }

    val postReviewPreviewC: @Composable () -> Unit = {
        drawScreen()
    }
    val postReviewPreviewD: @Composable () -> Unit = {
        drawScreen()
    }
    val draftPreview: @Composable () -> Unit = {
        PostReviewScreen(
            PostSet(),
            PostStatus.DRAFT,
            PlatformGroups(listOf(), listOf(), listOf(), listOf())
        )
    }
    /**
     * aspectRatio(1f) makes the box as tall as it is wide, so the spinner sits centered in a
     * full-width square.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.TopStart) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.divider,
                strokeWidth = 5.dp
            )
        }
    }
}
