/*
 * Runs the onboarding repository against StubServer and the app's identity store. It checks how
 * the identity's rights and the repository's disable step decide between onboarding and the post
 * creator. Server user 42 owns identity 9 with no rights at first; the test adds rights on the
 * server, refreshes the store and waits until its filter reports them. Every check builds new view
 * models over the same repository, so each answer comes from the repository and store, not from
 * earlier view model state.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import Z6.PostViewState
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.identity2.ServerOwners
import com.google.gson.JsonParser
import com.sylaria.mobile.idleUntil
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profileusage.ProfileUsageRepository
import publisherdi.OnboardingModule_ProvideOnboardingRepositoryFactory
import publisherdi.PreferencesModule_ProvidePreferencesRepositoryFactory
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Declared before ownerStore, so the user and identity 9 exist by the time the store is built.
     */
    private val server = StubServer().start().apply { addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme")) }
    /** The app's identity store, loaded with the signed-in user's identity 9 (which has no rights yet). */
    private val ownerStore = ServerOwners(context)
    private val owners = ownerStore.repository

    @After
    fun tearDown() {
        ownerStore.close()
        server.close()
    }

    /** The onboarding repository as the component builds it, shared by the creator and onboarding. */
    private fun repository() = OnboardingModule_ProvideOnboardingRepositoryFactory.provideOnboardingRepository(
        PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(context.getSharedPreferences("fcmobile_preferences", 0)),
        owners,
    )

    /**
     * Each call builds its own in-memory Room database, so no profile usage carries over between
     * creators.
     */
    private fun creator(repository: app.repository.CardMediaSource) = PostCreatorViewModel(
        context, PostViewState(), owners, repository,
        ProfileUsageRepository(Room.inMemoryDatabaseBuilder(context, DalteBexProfileDatabase::class.java).allowMainThreadQueries().build().getUsageDao()),
    )

    @Test
    fun onboardingShowsUntilItsPermissionsAreGrantedAndItIsFinishedThenTheCreator() {
        val onboarding = repository()
        // Before any rights arrive, a saved draft is reported while onboarding is incomplete and
        // posting not allowed.
        assertTrue(creator(onboarding).hasSavedDraft())
        assertFalse(OnboardingViewModel(onboarding).isOnboardingComplete())
        assertFalse(OnboardingViewModel(onboarding).isPostingAllowed())

        // The identity is granted the rights on the server, and the store loads them
        server.user!!.getAsJsonArray("identities")[0].asJsonObject.add("acm_permissions",
            JsonParser.parseString("""{"FC_MEDIA_CREATE":true,"FC_MEDIA_READ":true,"PUBLISHER_PLANS_CREATE":true}"""))
        owners.refresh()
        // The assertions below depend on the refresh having landed, so idleUntil waits until the
        // loaded filter holds the plans right; the !! fails if the store has no current filter
        // yet.
        idleUntil { owners.currentFilter!!.hasPermission("PUBLISHER_PLANS_CREATE") }
        assertTrue(OnboardingViewModel(onboarding).isOnboardingComplete())
        assertTrue(OnboardingViewModel(onboarding).isPostingAllowed())
        assertTrue(creator(onboarding).hasSavedDraft())

        // What the onboarding screen's finish button does before it opens the creator.
        onboarding.disable()
        // After disable, both the same repository and a freshly built one report no saved draft,
        // so the flag persists in shared preferences.
        assertFalse(creator(onboarding).hasSavedDraft())
        assertFalse(creator(repository()).hasSavedDraft())
    }
}
