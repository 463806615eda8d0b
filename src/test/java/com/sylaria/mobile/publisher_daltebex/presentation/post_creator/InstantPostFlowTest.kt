package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import analytics.FcAnalytics
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.R
import app.daltebex.CardMediaPermissions
import app.hilt.RegisterTestComponentActivity
import app.hilt.TestComponent
import app.hilt.TestComponentActivity
import app.hilt.TestComponentApplication
import app.theme.ThemeConfigStore
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingFragment
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingViewModel
import com.sylaria.mobile.publisher_daltebex.presentation.profile_selector.ProfileSelectorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestComponentApplication::class, qualifiers = "w411dp-h891dp")
class InstantPostFlowTest {
    private val compose = createAndroidComposeRule<TestComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterTestComponentActivity).around(compose)

    private val images = imageServer()

    @After
    fun tearDown() = images.stop(0)

    @Test
    fun sharedImageAndCaptionWaitForTheOnboardingThenFillTheCreator() {
        val creator = CreatorFixture(listOf(Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true)))
        val onboarding = CardMediaPermissions(creator.preferences, creator.owners)
        TestComponent.viewModels = mapOf(
            PostCreatorViewModel::class.java to { creator.viewModel },
            OnboardingViewModel::class.java to { OnboardingViewModel(onboarding) },
        )
        TestComponent.inject = { fragment ->
            when (fragment) {
                is PostCreatorFragment -> {
                    fragment.themeConfigStore = ThemeConfigStore(creator.context)
                    fragment.preferences = creator.owners
                }
                is OnboardingFragment -> {
                    fragment.themeConfigStore = ThemeConfigStore(creator.context)
                    fragment.daltebexRepository = onboarding
                    fragment.fcAnalytics = FcAnalytics()
                }
            }
        }
        val asset = "http://127.0.0.1:${images.address.port}/photo.png"
        // As the main graph's openDalteBex action opens the flow for a shared image.
        val host = NavHostFragment.create(R.navigation.daltebex, bundleOf("presetCaption" to "Spring sale", "presetAsset" to asset))
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }

        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.onboardingFragment }
        val onboardingArgs = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("Spring sale", onboardingArgs.getString("presetCaption"))
        assertEquals(asset, onboardingArgs.getString("presetAsset"))

        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.postCreatorFragment }
        creator.awaitImages()
        assertEquals("Spring sale", creator.state.caption.value)
        assertEquals(1, creator.state.images.value.size)
        // The onboarding made way for the creator: nothing to go back to inside the flow.
        assertEquals(null, host.navController.previousBackStackEntry)
    }

    @Test
    fun aProfilePickedInTheSelectorGoesToThePost() {
        val profiles = (1..3).map { Profile(id = it, name = "Page $it", displayName = "Page $it", channel = SocialMediaPlatform.FB, remoteId = "$it", accessToken = true) }
        val creator = CreatorFixture(profiles)
        CardMediaPermissions(creator.preferences, creator.owners).disable()
        TestComponent.viewModels = mapOf(PostCreatorViewModel::class.java to { creator.viewModel })
        TestComponent.inject = { fragment ->
            when (fragment) {
                is PostCreatorFragment -> fragment.themeConfigStore = ThemeConfigStore(creator.context)
                is ProfileSelectorFragment -> {
                    fragment.themeConfigStore = ThemeConfigStore(creator.context)
                    fragment.userStore = creator.owners
                }
            }
        }
        val host = NavHostFragment.create(R.navigation.daltebex)
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            host.navController.navigate(PostCreatorFragmentDirections.toProfileSelector())
        }
        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.profileSelectorFragment }

        compose.onNodeWithText("Page 2").performClick()
        compose.runOnIdle { assertEquals(listOf(profiles[1]), creator.state.selectedProfiles.value) }
    }
}
