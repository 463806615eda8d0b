/*
 * Builds the post creator screen as one Compose column: an action row, a summary row, a scrolling
 * middle area, a divider, a bottom section bar and, while the keyboard is hidden, a navigation-bar
 * spacer. Every click handler comes from the caller and is only forwarded to child composables,
 * never run here. State collected from PostCreatorViewModel drives recomposition and decides which
 * optional rows in the middle area are shown.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.postcreator.components.ActionButtons
import app.postcreator.components.CaptionScreen
import app.postcreator.components.PostSections
import app.postcreator.components.PostSummaryContent
import app.postcreator.components.RecentProfiles
import app.postcreator.components.SelectedImagesRow
import app.postcreator.components.imageRow
import app.theme.AppTheme
import Z6.PostViewState

/**
 * Every callback defaults to a no-op and the view model defaults to viewModel(), so the function
 * can be called with no arguments.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostCreatorContent(
    onBack: () -> Unit = {},
    onPickImage: () -> Unit = {},
    onRemoveImage: () -> Unit = {},
    onPickVideo: () -> Unit = {},
    onAddAttachment: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onPublish: () -> Unit = {},
    onSelectProfile: (PostViewState.ImageData) -> Unit = {},
    onSelectAudience: (PostViewState.ImageData) -> Unit = {},
    onPreview: () -> Unit = {},
    viewModel: PostCreatorViewModel = viewModel()
) {
    val selectedProfiles by viewModel.selectedProfiles.collectAsState()
    val caption by viewModel.captionState.collectAsState()
    val suggestedProfiles by viewModel.suggestedProfiles.collectAsState()
    // This is kept as a State object instead of a delegated value because SelectedImagesRow takes
    // the State itself, and the checks below read it through .value.
    val selectedImages = viewModel.selectedImages.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onPickImage is wired to the proceed button and onBack to cancel.
        ActionButtons(
            onCancelClick = onBack,
            onProceedClick = onPickImage
        )

        Spacer(modifier = Modifier.height(16.dp))

        // onRemoveImage and onPublish are passed in as the summary's first and second callbacks.
        PostSummaryContent(
            onFirstCallback = onRemoveImage,
            onSecondCallback = onPublish
        )

        // weight(1f) gives this column whatever height the header rows and bottom bar leave, and
        // verticalScroll lets its content run past that height.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CaptionScreen(

            )

            Spacer(modifier = Modifier.weight(1f))

            // The image row, with a 20 dp gap above it, appears only when at least one image is
            // selected.
            if (selectedImages.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                SelectedImagesRow(
                    selectedImages = selectedImages,
                    onEditClicked = onSelectProfile,
                    onCropInfoClicked = onSelectAudience,
                    postCreatorViewModel = viewModel
                )
            }

            // Suggested profiles show only while the caption and the profile selection are both
            // empty. This condition and the next can never both be true, because one needs
            // selectedProfiles empty and the other needs it non-empty.
            AnimatedVisibility(
                visible = caption.isEmpty() && selectedProfiles.isEmpty(),
                enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                RecentProfiles(availableProfiles = suggestedProfiles)
            }

            // The camera and gallery row shows only after a profile is picked and before any
            // caption or image exists. With an empty caption, one profile and zero images it
            // appears, and adding a first image hides it again.
            AnimatedVisibility(
                visible = caption.isEmpty() && selectedProfiles.isNotEmpty() && selectedImages.value.isEmpty(),
                enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                imageRow(
                    onCameraClick = onPickVideo,
                    onGalleryClick = onAddAttachment
                )
            }
        }

        Divider(color = AppTheme.colors.divider)

        Box(
            modifier = Modifier
                .background(AppTheme.colors.surface),
            contentAlignment = Alignment.TopStart
        ) {
            // The same onPickVideo and onAddAttachment handlers drive both this bar and the
            // imageRow above, so changing either handler changes both entry points.
            PostSections(
                onCameraClick = onPickVideo,
                onImagesClick = onAddAttachment,
                onTextClick = onDismiss,
                onTemplatesClick = onPreview
            )
        }

        // Reserve the navigation bar area while the keyboard is hidden
        val isKeyboardOpen = WindowInsets.isImeVisible
        // isImeVisible is read during composition, so opening or closing the keyboard recomposes
        // this block and adds or drops the spacer.
        if (!isKeyboardOpen) {
            Spacer(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .background(Color.Transparent)
            )
        }
    }
}
