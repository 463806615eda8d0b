package app.identity2

import app.identity.Identity
import app.identity.User
import com.sylaria.mobile.core.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Paged item and search streams, all scoped by the identityId flow.
 */
interface ItemDataSource {
    val identityId: StateFlow<Int>

    fun pagedItems(): Flow<LoadResult<Unit>>

    fun pagedSearchResults(): Flow<LoadResult<Unit>>


    suspend fun fetchFilter(): Identity

    fun profileFlow(): Flow<User>

    suspend fun fetchProfile(): User


    /**
     * resets and starts with a new identity
     *
     * @param[id] the Id used to filter the content
     *
     *
     * **/

    fun pagedItemsFor(id: Int): Flow<LoadResult<Unit>>
}
