package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.fcPreview as PostPreview
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import kotlinx.coroutines.launch
import posttype.postTypeLabel
import B6.PostStatus
import B6.FilterState as SelectedImages
import resources.PostReviewStrings
import resources.Res
import com.sylaria.mobile.evsara_presentation.view.details.ChannelPicker
import app.preview.drawScreen
import app.preview.drawActionBar
import app.preview.ProfileList
import app.preview.renderPostPreview
import review.toPreviewablePost
import app.theme.AppTheme

@Composable
fun PostReviewScreen(
    postSet: PostSet?,
    publishMode: PostStatus,
    selectedImagesPerNetwork: SelectedImages,
    onPublishClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
    onDiscardClicked: () -> Unit = {},
    onMediaTapped: (SocialMediaPlatform, Int, Boolean) -> Unit = { _, _, _ -> },
    onMediaPreviewTapped: (List<MediaItem>, Int) -> Unit = { _, _ -> }
) {
    Column (
        modifier = Modifier.systemBarsPadding().then(
            Modifier
                .background(AppTheme.colors.background)
        )
    ) {
        drawActionBar(
            onDiscardClicked,
            onPublishClicked
        )
        drawScreen(onEditClicked)
        AnimatedVisibility(
            postSet != null,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            // The non-null assertion relies on this block running only while postSet is non-null.
            // During the exit animation, AnimatedVisibility may still recompose its content after
            // postSet becomes null.
            PostReviewData(
                postSet!!,
                publishMode,
                selectedImagesPerNetwork,
                onMediaTapped,
                onMediaPreviewTapped
            )
        }

        // The progress indicator is shown while postSet is null, i.e. until the post set is
        // available.
        AnimatedVisibility(
            postSet == null,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun PostReviewData(
    postSet: PostSet,
    publishMode: PostStatus,
    selectedImagesPerNetwork: SelectedImages,
    onMediaTapped: (SocialMediaPlatform, Int, Boolean) -> Unit,
    onMediaPreviewTapped: (List<MediaItem>, Int) -> Unit
) {
    val channels = postSet.getAvailableChannels()
    var selectedChannel by
    remember { mutableStateOf(channels.firstOrNull()) }
    // selectedChannel starts as the first channel, so the initial page is 0 unless that remembered
    // value is later found at another index. The -1 guard keeps the pager from starting at an
    // invalid page.
    val pagerState = rememberPagerState(
        initialPage = if (channels.indexOf(selectedChannel) == -1)
            0 else channels.indexOf(selectedChannel)
    ) { channels.size }

    val bodyScrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(pagerState) {
        // The pager is the source of truth for swipes: each settled current page is copied back
        // into selectedChannel. The isNotEmpty check prevents indexing into an empty list.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (channels.isNotEmpty()) {
                selectedChannel = channels[page]
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Instagram cannot be published without media unless the post is only saved as a draft
        val isMediaMissing = postSet.mediaItems.isEmpty() && publishMode != PostStatus.DRAFT
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val channel = channels[page]
            val post = postSet.getPost(channel)
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(bodyScrollState)
                    .padding(bottom = 96.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The placeholder replaces the preview only for the ING page; renderPostPreview
                // and the profile list below still render for it.
                if (channel == SocialMediaPlatform.ING && isMediaMissing) {
                    Column (
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(top = 48.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painterResource(Res.emptyMediaIllustration),
                            contentDescription = stringResource(PostReviewStrings.noMediaHint),
                            modifier = Modifier.fillMaxWidth(.9f).align(Alignment.CenterHorizontally)
                        )
                        Text(
                            text = stringResource(PostReviewStrings.noMediaHint),
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, top = 24.dp),
                            color = AppTheme.colors.textPrimary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else {
                    // mediaItems is passed as null here, so media is not supplied to the preview
                    // itself; media is rendered separately by renderPostPreview below.
                    val previewPost = post.toPreviewablePost(
                        mediaItems = null,
                        brandColor = AppTheme.colors.brand,
                        dalteBexWebsiteLink = stringResource(PostReviewStrings.dalteBexWebsiteLink)
                    )
                    PostPreview(
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        previewPost,
                        type = post.postTypeLabel()
                    )
                }
                renderPostPreview(
                    postSet = postSet,
                    post = post,
                    selectedImagesPerNetwork = selectedImagesPerNetwork,
                    onMediaTapped = onMediaTapped,
                    onMediaPreviewTapped = onMediaPreviewTapped
                )
                // Each page shows the profiles of its own network.
                val profiles = post.profiles
                ProfileList(profiles)
            }
        }

        // The picker only appears when there is more than one channel to switch between.
        if (postSet.getAvailableChannels().size > 1 && selectedChannel != null) {
            ChannelPicker(
                channels = postSet.getAvailableChannels(),
                selectedChannel = selectedChannel!!,
                onSelectChannel = { channel ->
                    selectedChannel = channel
                    coroutineScope.launch {
                        // Selecting a channel updates selectedChannel at once, then scrolls the
                        // pager. When the scroll lands, the collector above writes the same
                        // channel again, so both paths agree.
                        pagerState.animateScrollToPage(channels.indexOf(channel))
                    }
                },
                modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter).fillMaxWidth()
                    .shadow(8.dp, CircleShape),
                checkedChannels = if (isMediaMissing) listOf(SocialMediaPlatform.ING) else emptyList()
            )
        }
    }
}
