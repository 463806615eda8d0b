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
        // indexOf gives -1 when platform is not in channels, so the pager is asked to scroll to
        // page -1.
        val index = channels.indexOf(platform)
        pagerState.animateScrollToPage(index)
    }
}
