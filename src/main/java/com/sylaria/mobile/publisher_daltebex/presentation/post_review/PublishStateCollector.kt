/*
 * Rebuilds and emits a fresh post set on each platform-selection change by calling submitPostSet,
 * ignoring the emitted value.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import B6.FilterState as PlatformSelection
import kotlinx.coroutines.flow.FlowCollector

internal class PublishStateCollector(val viewModel: PostReviewViewModel) : FlowCollector<PlatformSelection> {
    override suspend fun emit(value: PlatformSelection) {
        viewModel.submitPostSet()
    }
}
