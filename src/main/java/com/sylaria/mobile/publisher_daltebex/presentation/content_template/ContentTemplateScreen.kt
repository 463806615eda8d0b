package com.sylaria.mobile.publisher_daltebex.presentation.content_template

import C.h0_2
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
import contenttemplateui.ContentTemplate
import app.contenttemplate.ui.ContentTemplateDialog
import contenttemplateui.ContentTemplateList
import contenttemplateui.EmptyState
import contenttemplateui.ShowConfirmDialog
import contenttemplateui.ShowLoadingIndicator
import app.contenttemplate.ui.SummaryHeader
import contenttemplateui.showConfirmDialog
import contenttemplateui.showOverwriteDialog
import app.notice.NotificationBar
import postreview.PostReviewStrings
import app.theme.AppTheme
import yb.i_2

@Composable
fun ContentTemplateScreen(
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {},
    contentTemplateViewModel: ContentTemplateViewModel
) {

    val contentTemplateResult = contentTemplateViewModel.contentTemplateResult.collectAsLazyPagingItems()
    // Keyed on the refresh state, so the flag is only worked out again when that state changes.
    // Append loads do not bring back the indicator.
    val isLoading = remember(contentTemplateResult.loadState.refresh) {
        contentTemplateResult.loadState.refresh is LoadState.Loading
    }


    val selectedContentTemplateState = contentTemplateViewModel.selectedContentTemplateState.collectAsState()

    // limited options dialog
    val shouldShowLimitedOptionsDialogState = contentTemplateViewModel.shouldShowLimitedOptionsDialogState.collectAsState()

    //override dialog
    val shouldShowOverwriteDialogState = contentTemplateViewModel.shouldShowOverrideDialogState.collectAsState()

    //removed profile
    val shouldShowProfileRemovedDialogState = contentTemplateViewModel.shouldShowRemovedProfileDialogState.collectAsState()

    //videos not supported
    val shouldShowVideosNotSupportedDialogState = contentTemplateViewModel.shouldShowVideosNotSupportedDialog.collectAsState()


    // Handle dialog visibility with local state
    val openChannelDialogState = remember { mutableStateOf(false) }
    // These local flags are what open the dialogs. The view model flags only decide which dialog
    // is next in the chain.
    val openOverrideDialogState = remember { mutableStateOf(false) }
    val openLimitedOptionsDialogState = remember { mutableStateOf(false) }
    val openRemovedProfileDialogState = remember { mutableStateOf(false) }
    val openVideosNotSupportedDialogState = remember { mutableStateOf(false) }


    Column(
        modifier = h0_2.c(
            Modifier.background(AppTheme.colors.background)
        ).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContentTemplate(contentTemplateViewModel, onAction, onSubmit = {
            if (selectedContentTemplateState.value?.socialMediaPlatformList?.size != null) {
                when {

                    // Checked first, so an unsupported video stops the whole flow with a notice
                    // and no dialog opens.
                    shouldShowVideosNotSupportedDialogState.value -> openVideosNotSupportedDialogState.value = true

                    // Runs only after the videos check has failed. Choosing among several
                    // platforms comes before any other dialog, so each later check sees the chosen
                    // platform. The `!!` holds because the enclosing `if` has already ruled out a
                    // null size.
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

        SummaryHeader(contentTemplateResult.itemCount)
        Divider(
            modifier = Modifier.height(1.dp),
            color = Color(0x88DDDDDD)
        )

        // The loading check comes first, so while a refresh runs the indicator shows even when the
        // list already has items.
        if (isLoading) {
            ShowLoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else if (contentTemplateResult.itemCount == 0) {
            EmptyState()
        } else {
            ContentTemplateList(contentTemplateViewModel)
        }

        // Channel selection dialog
        if (openChannelDialogState.value) {
            ContentTemplateDialog(
                contentTemplateViewModel = contentTemplateViewModel,
                onVisibilityChange = { visible ->
                    openChannelDialogState.value = visible
                },
                onPlatformSelected = { socialMediaPlatform ->
                    contentTemplateViewModel.setSelectedMediaPlatform(socialMediaPlatform)
                    when {
                        // This chain repeats the submit order after the channel check: limited
                        // options, then overwrite, then removed profile. Reordering one chain
                        // without the others changes which dialog a user sees.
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
            ShowConfirmDialog(
                onVisibilityChange = { visible ->
                    openLimitedOptionsDialogState.value = visible
                },
                onDialogDismiss = { visible ->
                    openLimitedOptionsDialogState.value = false
                    when {
                        // Declining limited options still moves on to the overwrite and
                        // removed-profile checks. Only the view model call differs from accepting.
                        shouldShowOverwriteDialogState.value -> openOverrideDialogState.value = true
                        shouldShowProfileRemovedDialogState.value -> openRemovedProfileDialogState.value = true
                        else -> onDismiss()
                    }
                }, action = {
                    contentTemplateViewModel.acceptLimitedOptions()
                    when {
                        // The flags are read after acceptLimitedOptions returns, so any change it
                        // makes to them decides which dialog comes next.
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
            showOverwriteDialog(
                onVisibilityChange = { visible ->
                    openOverrideDialogState.value = visible
                },
                onDialogDismiss = { visible ->
                    if (shouldShowProfileRemovedDialogState.value) {
                        // The removed-profile dialog is the last step, and its dismissal always
                        // ends the flow through onDismiss.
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
            val context = LocalContext.current

            val baseContext = context.let {
                // For an i_2 context its baseContext is passed to the bar, while the message
                // string is still read from the original context.
                if (it is i_2) it.baseContext else it
            }

            val notificationBar = NotificationBar(message = context.getString(PostReviewStrings.videosNotSupportedMessage),
                context = baseContext)

            notificationBar.show()

            // The flag is reset in the same composition that shows the bar, so one submit shows
            // the bar at most once unless this block composes again before the reset takes effect.
            openVideosNotSupportedDialogState.value = false
        }
    }

    // Removed profile dialog
    if (openRemovedProfileDialogState.value) {
        showConfirmDialog(
            onVisibilityChange = { visible ->
                openRemovedProfileDialogState.value = visible
            },
            onDialogDismiss = { visible ->
                onDismiss()
                openRemovedProfileDialogState.value = false
            }
        )
    }

}
