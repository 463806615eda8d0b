/*
 * Turns the repository's profile flow into UI state and passes identity selections back to the
 * repository by id.
 */
package app.identity3

import app.identity.Identity
import app.identity.User
import app.identity2.OwnerRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class UserViewModel @Inject constructor(private val userStore: OwnerRepository) : ViewModel() {

    /**
     * Null until the first profile arrives; upstream collection stops 5 s after the last
     * subscriber leaves, so brief gaps such as rotation keep it running.
     */
    val state: StateFlow<User?> = userStore.profileFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    fun updateIdentity(identity: Identity) {
        userStore.selectIdentity(identity.id)
    }
}
