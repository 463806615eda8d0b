package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import analytics.FcAnalytics
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import app.template.ContentTemplateApi
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateFragment
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModel
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import publisherdi.TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory
import retrofit2.Retrofit
import serverconfig.ServerConfigStore
import stubs.server.InstantPostRoutes
import stubs.server.StubServer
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

    @Test
    fun templateChosenInThePickerFillsThePost() {
        val server = StubServer()
        InstantPostRoutes(server).templates += JsonParser.parseString(
            """{"template_title":"Spring","status":"active","facebook_post":{"message":"Spring sale, 20% off","pages":[{"id":"555","fb_name":"Acme Page"}]}}""",
        ).asJsonObject
        server.start()
        val page = Profile(id = 5, name = "Acme Page", displayName = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true)
        val creator = CreatorFixture(listOf(page))
        CardMediaPermissions(creator.preferences, creator.owners).disable()
        val api = Retrofit.Builder().baseUrl(ServerConfigStore(creator.context).getServerConfig().publisherBaseUrl).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
            .create(ContentTemplateApi::class.java)
        val templates = TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory.provideContentTemplateRepository(creator.preferences, api)
        TestComponent.viewModels = mapOf(
            PostCreatorViewModel::class.java to { creator.viewModel },
            ContentTemplateViewModel::class.java to { ContentTemplateViewModel(templates).apply { userStore = creator.owners } },
        )
        TestComponent.inject = { fragment ->
            when (fragment) {
                is PostCreatorFragment -> fragment.themeConfigStore = ThemeConfigStore(creator.context)
                is ContentTemplateFragment -> {
                    fragment.themeConfigStore = ThemeConfigStore(creator.context)
                    fragment.analytics = FcAnalytics()
                }
            }
        }
        val host = NavHostFragment.create(R.navigation.daltebex)
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            host.navController.navigate(PostCreatorFragmentDirections.actionToContentTemplate(false))
        }
        try {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Spring").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Spring").performClick()
            compose.onNodeWithText("Use template").performClick()
            // A template without media is no video-only template. The limited-options notice comes
            // first; confirming it hands the template to the post.
            compose.onNode(hasText("Use template") and hasAnyAncestor(isDialog())).performClick()
            compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.postCreatorFragment }
            assertEquals("Spring sale, 20% off", creator.state.caption.value)
            assertEquals(listOf(page), creator.state.selectedProfiles.value)
        } finally {
            server.close()
        }
    }
}
