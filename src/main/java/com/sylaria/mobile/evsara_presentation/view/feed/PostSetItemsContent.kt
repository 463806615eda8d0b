/*
 * Draws one paged feed entry as a post-set card and turns taps on the card into the two callbacks
 * given at construction. The feed screen calls renderPostSetItem for each row index. A card click
 * reports the post set's id with a flag, and a media tap reports all of its media with the tapped
 * position.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry

class PostSetItemsContent(
    private val lazyPagingItems: LazyPagingItems<FeedEntry>,
    private val onEntryAction: ((Int, Boolean) -> Unit),
    private val onMediaSelected: ((List<MediaItem>, Int) -> Unit)
) {
    @Composable
    fun LazyItemScope.renderPostSetItem(
        index: Int
    ) {
        // Indexing the paging items returns null for an entry that is not loaded yet, and then
        // nothing is drawn for that slot.
        lazyPagingItems[index]?.let { entry ->
            val postSet = entry.preliminaryPost
            PostSetListItem(
                modifier = Modifier
                    .padding(16.dp)
                    .padding(top = if (index == 0) 24.dp else 0.dp)
                    .shadow(8.dp, RoundedCornerShape(16.dp)),
                postSet = postSet,
                onClick = { notifyPostSetClicked(postSet = postSet) },
                onSelection = { position ->
                    notifyMediaClicked(
                        postSet = postSet,
                        position = position
                    )
                }
            )
        }
    }

    private fun notifyPostSetClicked(postSet: PostSet) {
        // The flag is true only for MANUAL_POST, and every other publish mode sends false with the
        // id.
        val isReviewEnabled = (postSet.publishMode == PostSet.PublishMode.MANUAL_POST)
        onEntryAction(postSet.id, isReviewEnabled)
    }

    private fun notifyMediaClicked(
        postSet: PostSet,
        position: Int
    ) {
        onMediaSelected(postSet.getAllMediaItems(), position);
    }
}
