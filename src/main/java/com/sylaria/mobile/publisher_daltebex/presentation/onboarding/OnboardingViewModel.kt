/*
 * Exposes two permission checks from the injected media source. Onboarding counts as complete
 * exactly when media permission is held, and posting is allowed exactly when plans permission is
 * held.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.CardMediaSource

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val repository: CardMediaSource,
) : ViewModel() {
    fun isOnboardingComplete(): Boolean = repository.hasMediaPermission()
    fun isPostingAllowed(): Boolean = repository.hasPlansPermission()
}
