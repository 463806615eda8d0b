package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.pager.PagerState
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.coroutines.CoroutineScope

internal class ScrollToChannelContinuation(
    private val pagerState: PagerState,
    private val channels: List<SocialMediaPlatform>,
    private val platform: SocialMediaPlatform
) {
    /**
     * The scope argument is never used; the scroll runs in whatever coroutine calls invoke.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A platform that is not among the channels leaves the pager where it is.
        val index = channels.indexOf(platform)
        if (index >= 0) pagerState.animateScrollToPage(index)
    }
}
