/*
 * Turns each emitted PostSet into whether it holds any profiles, passing every upstream value
 * through PostSetProfilesMapper to the downstream collector.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasProfilesFlow(private val postSets: Flow<PostSet>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        postSets.collect(PostSetProfilesMapper(collector))
    }
}
