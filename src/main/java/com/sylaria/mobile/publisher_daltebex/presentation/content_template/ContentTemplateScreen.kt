/*
 * Renders a content-template picker: a paged list of templates under a summary header, a loading
 * indicator or an empty state, and a chain of dialogs that runs when the user proceeds. Flows from
 * the view model (paged templates, the selected template and several boolean flags) are collected
 * as Compose state, while local booleans decide which dialog is open. Proceeding checks the flags
 * in a fixed order: videos, channel choice, limited options, overwrite, then removed profile. Each
 * dialog's confirm action opens the next pending step, or calls onDismiss when no step is left.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.contenttemplate.ui.ContentTemplate
import app.contenttemplate.ui.ContentTemplateDialog
import app.contenttemplate.ui.ContentTemplateScreen as ContentTemplateList
import app.schedule.EmptyState
import app.contenttemplate.ui.Dialog as ShowConfirmDialog
import app.contenttemplate.ui.ShowLoadingIndicator
import app.contenttemplate.ui.SummaryHeader
import app.contenttemplate.ui.ConfirmDialog2.showConfirmDialog
import app.contenttemplate.ui.OverwriteDialog.showOverwriteDialog
import app.notice.NotificationBar
import strings.PostReviewStrings
import app.theme.AppTheme
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

@Composable
fun ContentTemplateScreen(
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {},
    contentTemplateViewModel: ContentTemplateViewModel
) {

    // The lazy paging items supply both itemCount and loadState, and they recompose this screen as
    // pages arrive.
    val contentTemplateResult = contentTemplateViewModel.contentTemplateResult.collectAsLazyPagingItems()
    // Keyed on the refresh state, so isLoading is recomputed only when that state changes. Only a
    // refresh load shows the spinner; appending further pages does not.
    val isLoading = remember(contentTemplateResult.loadState.refresh) {
        contentTemplateResult.loadState.refresh is LoadState.Loading
    }


    // The selected template may be null; proceed reads its socialMediaPlatformList size to decide
    // on the channel dialog.
    val selectedContentTemplateState = contentTemplateViewModel.contentTemplateStateFlow.collectAsState()

    // limited options dialog
    val shouldShowLimitedOptionsDialogState = contentTemplateViewModel.showLimitedOptionsFlow.collectAsState()

    //override dialog
    val shouldShowOverwriteDialogState = contentTemplateViewModel.showOverwriteDialogFlow.collectAsState()

    //removed profile
    val shouldShowProfileRemovedDialogState = contentTemplateViewModel.hasMissingProfilesFlow.collectAsState()

    //videos not supported
    val shouldShowVideosNotSupportedDialogState = contentTemplateViewModel.templateReadyFlow.collectAsState()


    // Handle dialog visibility with local state
    val openChannelDialogState = remember { mutableStateOf(false) }
    // These local flags are separate from the view-model flags, and a dialog is composed only
    // while its local flag is true. The limited-options dialog also requires the view-model flag
    // to still be true.
    val openOverrideDialogState = remember { mutableStateOf(false) }
    val openLimitedOptionsDialogState = remember { mutableStateOf(false) }
    val openRemovedProfileDialogState = remember { mutableStateOf(false) }
    val openVideosNotSupportedDialogState = remember { mutableStateOf(false) }


    Column(
        modifier = (
            Modifier.background(AppTheme.colors.background)
        ).statusBarsPadding().fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nothing happens when the selected template or its platform list is null. Otherwise the
        // first true branch wins. For example, with two platforms and the overwrite flag set, the
        // channel dialog opens first and overwrite is handled only after a platform is picked.
        // With zero or one platform, 0 > 1 and 1 > 1 are false, so checking continues at limited
        // options.
        ContentTemplate(contentTemplateViewModel, onAction, onProceedClicked = {
            if (selectedContentTemplateState.value?.socialMediaPlatformList?.size != null) {
                when {

                    shouldShowVideosNotSupportedDialogState.value -> openVideosNotSupportedDialogState.value = true

                    selectedContentTemplateState.value?.socialMediaPlatformList?.size!! > 1 -> openChannelDialogState.value = true
                    shouldShowLimitedOptionsDialogState.value -> openLimitedOptionsDialogState.value = true
                    shouldShowOverwriteDialogState.value -> openOverrideDialogState.value = true
                    shouldShowProfileRemovedDialogState.value -> openRemovedProfileDialogState.value = true
                    else -> {
                        onDismiss()
                    }
                }
            }
        })

        // Counts the items loaded so far, not a server total.
        SummaryHeader(contentTemplateResult.itemCount)
        Divider(
            modifier = Modifier.height(1.dp),
            color = Color(0x88DDDDDD)
        )

        // Loading is checked before emptiness, so the itemCount of 0 during a refresh shows the
        // indicator rather than EmptyState.
        if (isLoading) {
            ShowLoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else if (contentTemplateResult.itemCount == 0) {
            EmptyState()
        } else {
            ContentTemplateList(contentTemplateViewModel)
        }

        // Channel selection dialog
        if (openChannelDialogState.value) {
            // Picking a platform stores it in the view model, then applies the same remaining
            // order as proceed (limited options, overwrite, removed profile) without the videos
            // and channel checks. The dialog closes itself last.
            ContentTemplateDialog(
                contentTemplateViewModel = contentTemplateViewModel,
                setShowDialog = { visible ->
                    openChannelDialogState.value = visible
                },
                selectedPlatform = { socialMediaPlatform ->
                    contentTemplateViewModel.setSelectedMediaPlatform(socialMediaPlatform)
                    when {
                        shouldShowLimitedOptionsDialogState.value -> openLimitedOptionsDialogState.value = true
                        shouldShowOverwriteDialogState.value -> openOverrideDialogState.value = true
                        shouldShowProfileRemovedDialogState.value -> openRemovedProfileDialogState.value = true
                        else -> onDismiss()
                    }
                    openChannelDialogState.value = false
                }
            )
        }

        // Limited options dialog
        if (openLimitedOptionsDialogState.value && shouldShowLimitedOptionsDialogState.value) {
            // Both buttons close this dialog and continue with overwrite, then removed profile,
            // then onDismiss. Only rememberConfirmBtn first calls hideShowLimitedOptions on the
            // view model.
            ShowConfirmDialog(
                setShowDialog = { visible ->
                    openLimitedOptionsDialogState.value = visible
                },
                confirmBtn = { visible ->
                    openLimitedOptionsDialogState.value = false
                    when {
                        shouldShowOverwriteDialogState.value -> openOverrideDialogState.value = true
                        shouldShowProfileRemovedDialogState.value -> openRemovedProfileDialogState.value = true
                        else -> onDismiss()
                    }
                }, rememberConfirmBtn = {
                    contentTemplateViewModel.hideShowLimitedOptions()
                    when {
                        shouldShowOverwriteDialogState.value -> openOverrideDialogState.value = true
                        shouldShowProfileRemovedDialogState.value -> openRemovedProfileDialogState.value = true
                        else -> onDismiss()
                    }
                    openLimitedOptionsDialogState.value = false
                }
            )
        }

        // Overwrite dialog
        if (openOverrideDialogState.value) {
            // Confirming an overwrite leads to the removed-profile dialog if that flag is set,
            // otherwise to onDismiss. The visible argument is ignored.
            showOverwriteDialog(
                setShowDialog = { visible ->
                    openOverrideDialogState.value = visible
                },
                overwrite = { visible ->
                    if (shouldShowProfileRemovedDialogState.value) {
                        openRemovedProfileDialogState.value = true
                    } else {
                        onDismiss()
                    }
                    openOverrideDialogState.value = false
                }
            )
        }

        // Videos not supported notification
        if (openVideosNotSupportedDialogState.value) {
            // The bar is shown as a side effect of composition. The flag is reset in the same
            // pass, so each trigger shows the bar once. This branch ends the flow without calling
            // onDismiss.
            val context = LocalContext.current

            val baseContext = context.let {
                // For a FragmentContextWrapper context its baseContext is passed to the bar, while the message
                // string is still read from the original context.
                if (it is FragmentContextWrapper) it.baseContext else it
            }

            val notificationBar = NotificationBar(baseContext,
                context.getString(PostReviewStrings.videosNotSupportedMessage))

            notificationBar.show()

            openVideosNotSupportedDialogState.value = false
        }
    }

    // Removed profile dialog
    if (openRemovedProfileDialogState.value) {
        // This is the last step of every chain, and confirming it always calls onDismiss. It sits
        // outside the Column, after the column content.
        showConfirmDialog(
            setShowDialog = { visible ->
                openRemovedProfileDialogState.value = visible
            },
            confirm = { visible ->
                onDismiss()
                openRemovedProfileDialogState.value = false
            }
        )
    }

}
