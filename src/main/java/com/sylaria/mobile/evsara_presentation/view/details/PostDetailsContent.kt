/*
 * Renders the post details screen for a post set. Until the set arrives it shows the error or a
 * spinner. After that it pages through the set's target platforms and keeps a selected platform in
 * step with the pager through a snapshotFlow collector. A channel picker scrolls the pager. The
 * manual publishing bar shows only while Instagram is selected and enabled for the set.
 * DownloadState drives the bar: it offers the by-hand publish, shows progress with a cancel, asks
 * to install Instagram, and once done shares the files and offers marking the accounts as
 * published.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.postdetails.PostDetailsViewModel.DownloadState
import app.theme.AppColors
import app.theme.AppTheme
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.publisher.data.InstagramAccount
import com.sylaria.mobile.publisher.data.MediaItem
import kotlinx.coroutines.launch

/**
 * The post details screen: the post set's header sheet, one page per target network with its
 * preview and body, and for a post set published by hand on Instagram the steps to do so
 * (download the media and share them to the app, then mark the accounts as published).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostDetailsContent(
    postSet: PostSet?,
    postDetails: PostDetails?,
    error: String?,
    downloadState: DownloadState,
    onDownloadCancelled: () -> Unit,
    onShareDone: () -> Unit,
    onInstallInstagramClicked: () -> Unit,
    onPreviewAssetClicked: (List<MediaItem>, Int) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onMarkAsDone: (List<InstagramAccount>, Boolean) -> Unit,
    manuallyShared: SocialMediaPlatform?,
) {
    // With no post set there is nothing to page through, so an error wins over the spinner.
    if (postSet == null) {
        Box(Modifier.fillMaxSize().background(AppTheme.colors.background), contentAlignment = Alignment.Center) {
            if (error != null) Text(error, color = AppColors.error) else CircularProgressIndicator()
        }
        return
    }
    val channels = postSet.getTargetPlatforms()
    // The network asked for (Instagram when opened to publish by hand) is shown first.
    val firstPage = channels.indexOf(manuallyShared).coerceAtLeast(0)
    // The pager starts at firstPage: indexOf gives -1 when manuallyShared is null or not among the
    // channels, so it falls back to 0. With channels FB and ING and manuallyShared ING it is 1.
    val pagerState = rememberPagerState(firstPage) { channels.size }
    // Keyed on channels so a new channel list starts a fresh selection; getOrElse falls back to FB
    // when the list is empty.
    val selected: MutableState<SocialMediaPlatform> =
        remember(channels) { mutableStateOf(channels.getOrElse(firstPage) { SocialMediaPlatform.FB }) }
    // Page changes from swipes and from programmatic scrolls both reach selected through this
    // collector; the effect restarts when the pager state or channel list changes.
    LaunchedEffect(pagerState, channels) {
        snapshotFlow { pagerState.currentPage }.collect(SelectedChannelCollector(channels, selected))
    }
    val scope = rememberCoroutineScope()
    var expanded by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        PostDetailsSheet(postSet, postDetails, visible = expanded, onBooleanChange = { expanded = it }, onClose = onBack)
        if (channels.size > 1) {
            // Scrolling suspends, so the click starts it in the composition's scope.
            ChannelPicker(channels, selected.value, onSelectChannel = { channel ->
                scope.launch { ScrollToChannelContinuation(pagerState, channels, channel)(this) }
            })
        }
        // weight(1f) gives the pager the height left between the sheet and picker above and the
        // bar below.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            val channel = channels[page]
            PostPreviewContent(
                preview = postSet.postPreview,
                post = postSet.getPlatformPost(channel),
                scrollState = rememberScrollState(),
                metaInformation = postSet.findMetaInformation(channel),
                details = postDetails,
                onMediaItemsClick = onPreviewAssetClicked,
            )
        }
        // The bar follows selected, which changes only when the collector reports a new current
        // page.
        if (selected.value == SocialMediaPlatform.ING && postSet.isInstagramEnabled()) {
            ManualPublishingBar(postSet, error, downloadState, onDownloadCancelled, onShareDone, onInstallInstagramClicked, onConfirm, onMarkAsDone)
        }
    }
}

/** The steps of publishing by hand on Instagram, as far as the download has come. */
@Composable
private fun ManualPublishingBar(
    postSet: PostSet,
    error: String?,
    downloadState: DownloadState,
    onDownloadCancelled: () -> Unit,
    onShareDone: () -> Unit,
    onInstallInstagramClicked: () -> Unit,
    onConfirm: () -> Unit,
    onMarkAsDone: (List<InstagramAccount>, Boolean) -> Unit,
) {
    // The downloaded files go to Instagram once, when the download is done.
    LaunchedEffect(downloadState) {
        // The effect is keyed on downloadState, so it runs again only after the state changes.
        if (downloadState is DownloadState.Done) onShareDone()
    }
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (error != null) Text(error, color = AppColors.error)
        when (downloadState) {
            is DownloadState.DownloadingAssets -> Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator()
                Text(stringResource(R.string.publisher_downloading), Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textPrimary)
                TextButton(onClick = onDownloadCancelled) { Text(stringResource(R.string.publisher_share_cancel)) }
            }
            // InstagramMissing and Failed are compared by equality, the other branches by type;
            // the Done branch passes every Instagram share account with the flag false.
            DownloadState.InstagramMissing -> Button(onClick = onInstallInstagramClicked) {
                Text(stringResource(R.string.publisher_install_instagram))
            }
            is DownloadState.Done -> Button(onClick = { onMarkAsDone(postSet.instagramShare.accounts, false) }) {
                Text(stringResource(R.string.publisher_mark_done))
            }
            else -> {
                // All remaining states offer the by-hand publish button; Failed also shows the
                // failure message above it.
                if (downloadState == DownloadState.Failed) Text(stringResource(R.string.publisher_download_failed), color = AppColors.error)
                Button(onClick = onConfirm) { Text(stringResource(R.string.publisher_publish_by_hand)) }
            }
        }
    }
}

/**
 * Writing the state's value makes every composable that reads selectedChannel.value recompose with
 * the new channel.
 */
internal fun updateSelectedPlatform(selectedChannel: MutableState<SocialMediaPlatform>, channel: SocialMediaPlatform) {
    selectedChannel.value = channel
}
