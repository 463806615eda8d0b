/*
 * Holds one integer identity id, readable directly or observed as a StateFlow.
 */
package app.identity2

import kotlinx.coroutines.flow.StateFlow

interface IdentityStore {
    fun observeIdentityId(): StateFlow<Int>

    fun currentIdentityId(): Int
    fun setIdentityId(id: Int)
}
