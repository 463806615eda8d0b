package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import Z6.PostViewState
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.identity.Identity
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.SelectedIdentity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profileusage.ProfileUsageRepository
import publisherdi.OnboardingModule_ProvideOnboardingRepositoryFactory
import publisherdi.PreferencesModule_ProvidePreferencesRepositoryFactory

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** The onboarding repository as the component builds it, shared by the creator and onboarding. */
    private fun repository(permissions: Map<String, Boolean>) = OnboardingModule_ProvideOnboardingRepositoryFactory.provideOnboardingRepository(
        PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(context.getSharedPreferences("fcmobile_preferences", 0)),
        SelectedIdentity(Identity(id = 9, acmPermissions = permissions)),
    )

    private fun creator(repository: app.repository.CardMediaSource) = PostCreatorViewModel(
        context, PostViewState(), SelectedIdentity(Identity(id = 9)), repository,
        ProfileUsageRepository(Room.inMemoryDatabaseBuilder(context, DalteBexProfileDatabase::class.java).allowMainThreadQueries().build().getUsageDao()),
    )

    @Test
    fun onboardingShowsUntilItsPermissionsAreGrantedAndItIsFinishedThenTheCreator() {
        val withoutRights = repository(emptyMap())
        val onboarding = OnboardingViewModel(withoutRights)
        assertTrue(creator(withoutRights).hasSavedDraft())
        assertFalse(onboarding.isOnboardingComplete())
        assertFalse(onboarding.isPostingAllowed())

        val granted = repository(mapOf("FC_MEDIA_CREATE" to true, "FC_MEDIA_READ" to true, "PUBLISHER_PLANS_CREATE" to true))
        assertTrue(OnboardingViewModel(granted).isOnboardingComplete())
        assertTrue(OnboardingViewModel(granted).isPostingAllowed())
        assertTrue(creator(granted).hasSavedDraft())

        // What the onboarding screen's finish button does before it opens the creator.
        granted.disable()
        assertFalse(creator(granted).hasSavedDraft())
        assertFalse(creator(repository(emptyMap())).hasSavedDraft())
    }
}
