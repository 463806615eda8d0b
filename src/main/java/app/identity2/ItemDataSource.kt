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
    val identityIds: StateFlow<Int>

    fun refreshUserAndAllIdentities(): Flow<LoadResult<Unit>>

    fun clearAll(): Flow<LoadResult<Unit>>


    suspend fun getCurrentIdentity(): Identity?

    val profileFlow: Flow<User?>

    suspend fun getCurrentUser(): User?


    /**
     * resets and starts with a new identity
     *
     * @param[id] the Id used to filter the content
     *
     *
     * **/

    fun setActiveIdentityId(id: Int): Flow<LoadResult<Unit>>
}
