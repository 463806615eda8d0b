/*
 * Shows the paged feed of post sets with pull-to-refresh, an empty state and a scroll-to-top
 * button. Entries are collected from the pager's flow. The refresh load state drives the pull
 * indicator and also the choice between the empty view and the list. Each row passes drawing and
 * taps to PostSetItemsContent, and the same list state goes to ScrollToTopButton so it can scroll
 * this list back up.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.compose.collectAsLazyPagingItems
import app.emptystate.EmptyListContent
import app.emptystate.EmptyListReason
import com.sylaria.mobile.publisher.data.MediaItem
import app.theme.AppTheme
import feedresources.PostReviewStrings
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry

//Compose Feed Screen
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PublisherFeedScreen(
    enabled: Boolean = false,
    onRefresh: () -> Unit = {},
    feedEntryPager: Pager<Int, FeedEntry>,
    onEntryAction: (Int, Boolean) -> Unit = { _, _ -> },
    onMediaSelected: (List<MediaItem>, Int) -> Unit = { _, _ -> }
) {
    Surface(color = AppTheme.colors.background) {
        Box(Modifier.fillMaxSize()) {
            val scope = rememberCoroutineScope()
            val listState = rememberLazyListState()
            val entries = feedEntryPager.flow.collectAsLazyPagingItems()
            // This runs in the composition body, so onRefresh and a paging refresh both fire on
            // every recomposition while enabled is true, not only once.
            if (enabled)
            {
                onRefresh()
                entries.refresh()
            }

            // Only the refresh state counts, so loading further pages does not show the pull
            // indicator or hide the empty view.
            val isRefreshing = entries.loadState.refresh == LoadState.Loading
            // Pulling calls entries.refresh() directly and does not call onRefresh.
            val state = rememberPullRefreshState(
                isRefreshing,
                { entries.refresh() }
            )

            Box(
                Modifier
                    .pullRefresh(state),
                contentAlignment = Alignment.TopStart
            ) {
                // With zero items and no refresh running, the empty view is shown even if the last
                // refresh failed.
                if (!isRefreshing && entries.itemCount == 0) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        EmptyListContent(
                            reason = EmptyListReason(
                                titleResource = PostReviewStrings.emptyFeedTitle,
                                subtitleResource = PostReviewStrings.emptyFeedSubtitle
                            ),
                            onActionClick = { entries.refresh() }
                        )
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 24.dp)
                    ) {

                        // Each row's key is its position, not anything about the entry it shows.
                        items(entries.itemCount, key = { it }) {

                            // A new PostSetItemsContent is built each time a row composes, and it
                            // holds only the three references passed in.
                            with(PostSetItemsContent(
                                entries,
                                onEntryAction,
                                onMediaSelected)) {
                                renderPostSetItem(it)
                            }
                        }

                    }
                }

                // It is declared after the content, so it draws on top of the list or the empty
                // view.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = state,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }

            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // change of the scroll index.
            val scrollCards by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
            // The button fades in once firstVisibleItemIndex is 1 or more, meaning the first item
            // has left the top position.
            AnimatedVisibility(
                visible = scrollCards,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 40.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                with(ScrollToTopButton(scope, listState)) {
                    renderButton()
                }
            }
        }

    }
}
