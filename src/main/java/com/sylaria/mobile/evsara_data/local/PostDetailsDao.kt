/*
 * Gives access to stored post details by integer id, either as a one-time read or as an observed
 * Flow.
 */
package com.sylaria.mobile.evsara_data.local

import kotlinx.coroutines.flow.Flow
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails

interface PostDetailsDao {
    fun observeById(id: Int): Flow<PostDetails>

    fun insert(details: PostDetails)

    fun getById(id: Int): PostDetails
}
