/*
 * Emits true downstream only when the post set is non-null and getAllProfiles gives a non-empty
 * result; null yields false.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import kotlinx.coroutines.flow.FlowCollector

class PostSetProfilesMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<PostSet?> {
    override suspend fun emit(value: PostSet?) {
        collector.emit(value?.getAllProfiles()?.isNotEmpty() == true)
    }
}
