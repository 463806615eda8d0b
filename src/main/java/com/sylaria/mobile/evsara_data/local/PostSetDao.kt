/*
 * Reads post sets by date range or by id, observes one as a Flow, and inserts them singly or in
 * bulk.
 */
package com.sylaria.mobile.evsara_data.local

import kotlinx.coroutines.flow.Flow
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import java.util.Date

interface PostSetDao {
    fun getBetween(from: Date, to: Date): Array<PostSet>

    fun observeById(id: Int): Flow<PostSet>

    /**
     * Returns null when no post set has this id.
     */
    fun getById(id: Int): PostSet?

    fun insertAll(postSets: List<PostSet>)

    fun insert(postSet: PostSet)

}
