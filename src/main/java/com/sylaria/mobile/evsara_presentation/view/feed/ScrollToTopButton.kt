/*
 * Draws a labelled action button that animates the screen's list back to its first item when
 * tapped. renderButton is an extension on AnimatedVisibilityScope, so it can only be called inside
 * an AnimatedVisibility block.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import commonresources.CommonStrings
import app.ui.components.showActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTopButton(
    private val scope: CoroutineScope,
    private val listState: LazyListState
){
    @Composable
    fun AnimatedVisibilityScope.renderButton() {
        showActionButton(
            text = stringResource(CommonStrings.scrollToTopLabel),
            onClick = {
                scrollToTop(scope, listState)
            }
        )
    }

    private fun scrollToTop(
        scope: CoroutineScope,
        listState: LazyListState
    ) {
        // animateScrollToItem suspends, so it runs in the scope supplied by the screen. Index 0
        // with offset 0 puts the first item flush at the top.
        scope.launch {
            listState.animateScrollToItem(0, 0)
        }
    }
}
