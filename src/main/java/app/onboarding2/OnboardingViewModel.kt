/*
 * Exposes the store's two dialog flags as StateFlows for the UI and offers calls that set each
 * flag to true.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class OnboardingViewModel @Inject constructor(
        private val loginOnboardingStore: LoginOnboardingStore,
    ) : ViewModel() {

        /**
         * Eager sharing starts collecting as soon as the view model is created, but value still
         * reads false until DataStore's first emission arrives, even when true was stored earlier.
         */
        val mediaPermissionDialogShown: StateFlow<Boolean> = loginOnboardingStore
            .mediaPermissionDialogShown
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

        val notificationsPermissionDialogShown: StateFlow<Boolean> = loginOnboardingStore
            .notificationsPermissionDialogShown
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

        /**
         * Returns the store's Job, and the write runs on the store's scope, so it can finish after
         * this view model is cleared.
         */
        fun markMediaPermissionDialogShown() = loginOnboardingStore.setMediaPermissionDialogShown(true)

        fun markNotificationsPermissionDialogShown() =
            loginOnboardingStore.setNotificationsPermissionDialogShown(true)
    }
