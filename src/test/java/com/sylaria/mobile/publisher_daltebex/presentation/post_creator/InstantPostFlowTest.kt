/*
 * Drives the instant post flow's navigation graph inside the activity against a class-wide stub
 * server. `startServer` creates user 42 with identity 9 and the media and plan permissions.
 * `signIn` sets that identity's Facebook pages and reloads the user store. `openFlow` hosts the
 * flow's graph with optional preset arguments. `creator` waits for the creator fragment and
 * returns the view model scoped to the flow's graph. Each test calls `signIn` before `openFlow`,
 * and calls `creator` only after the navigation that shows the creator. The tests cover shared
 * presets passing through onboarding, an edited caption surviving the profile selector, picking a
 * profile and applying a template.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.InstantPostRoutes
import stubs.server.StubServer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.R
import app.daltebex.CardMediaPermissions
import app.daltebex.storage.SharedDalteBexPreferences
import com.sylaria.mobile.idleUntil
import com.sylaria.mobile.login.WelcomeActivity
import com.sylaria.mobile.publisher_daltebex.presentation.profile_selector.ProfileSelectorFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InstantPostFlowTest {
    // The app's component builds the flow's view models and fragments' members, for screens hosted by a Hilt activity
    @get:Rule
    val compose = createAndroidComposeRule<WelcomeActivity>()

    /**
     * One image server per test, serving the asset used as a preset; `tearDown` stops it.
     */
    private val images = imageServer()

    @After
    fun tearDown() = images.stop(0)

    companion object {
        // Started before the application, whose component builds its clients on its address
        private lateinit var server: StubServer
        // Registered on the server once for the class, so templates persist between tests unless a
        // test clears them.
        private lateinit var routes: InstantPostRoutes

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer().start()
            routes = InstantPostRoutes(server)
            // Ada's identity 9 may create media and plans; its pages are added by each test
            server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme"))
            // Adds the permissions object to the first identity of the JSON user that `addUser`
            // just set.
            server.user!!.getAsJsonArray("identities")[0].asJsonObject.add(
                "acm_permissions", json("""{"FC_MEDIA_CREATE":true,"FC_MEDIA_READ":true,"PUBLISHER_PLANS_CREATE":true}"""),
            )
        }

        @JvmStatic @AfterClass
        fun closeServer() = server.close()

        // Parses `text` as a JSON object; it throws if the text is not an object.
        private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject
    }

    /** Gives identity 9 the Facebook [pages] (remote id 555 for the first) and loads the signed-in user into the app. */
    private fun signIn(vararg pages: String, onboarding: Boolean = false) {
        // Replaces the identity's pages on every call. For "Page 1", "Page 2", "Page 3" it gives
        // ids 5, 6, 7 and remote ids 555, 556, 557.
        with(server.identity(9).profiles) {
            clear()
            pages.forEachIndexed { index, name ->
                add(json("""{"id":"${index + 5}","network_id":"n$index","network_identifier":"FB","name":"$name","display_name":"$name","remote_id":"${555 + index}","token_active":1}"""))
            }
        }
        val owners = compose.activity.userStore
        owners.refresh()
        // Waiting for the profile count makes sure the reload that carries these pages has reached
        // the store, not an earlier one.
        compose.waitUntil(10_000) { owners.currentFilter?.profiles?.size == pages.size }
        // Left alone when `onboarding` is true: the first test then sees the onboarding screen.
        // Otherwise the flow opens at the creator.
        if (!onboarding) CardMediaPermissions(SharedDalteBexPreferences(compose.activity.getSharedPreferences("fcmobile_preferences", 0)), owners).disable()
    }

    /** The flow's graph in a navigation host of the activity, as the main graph's openDalteBex action opens it. */
    private fun openFlow(arguments: android.os.Bundle? = null): NavHostFragment {
        // Created off the UI thread and added on it. `commitNow` makes the graph and its back
        // stack ready before this returns.
        val host = NavHostFragment.create(R.navigation.daltebex, arguments)
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }
        return host
    }

    /** The creator's view model, which its fragment shares with the flow's graph, once that fragment is shown. */
    private fun creator(host: NavHostFragment): PostCreatorViewModel {
        // The navigation a click starts leaves its fragment transaction pending here: run it
        compose.runOnUiThread { host.childFragmentManager.executePendingTransactions() }
        compose.waitUntil(10_000) { host.childFragmentManager.fragments.any { it is PostCreatorFragment } }
        // Taken from the back stack entry of `instant_post_graph`, so it is the same instance the
        // creator fragment uses. Later calls return that same instance.
        return ViewModelProvider(host.navController.getBackStackEntry(R.id.instant_post_graph))[PostCreatorViewModel::class.java]
    }

    @Test
    fun sharedImageAndCaptionWaitForTheOnboardingThenFillTheCreator() {
        signIn("Acme Page", onboarding = true)
        val asset = "http://127.0.0.1:${images.address.port}/photo.png"
        // As the main graph's openDalteBex action opens the flow for a shared image.
        val host = openFlow(bundleOf("presetCaption" to "Spring sale", "presetAsset" to asset))

        // The preset arguments given to the flow reach the onboarding destination unchanged.
        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.onboardingFragment }
        val onboardingArgs = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("Spring sale", onboardingArgs.getString("presetCaption"))
        assertEquals(asset, onboardingArgs.getString("presetAsset"))

        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.postCreatorFragment }
        val creator = creator(host)
        // Waits for the preset asset to be loaded from the image server into the creator.
        idleUntil(10_000) { creator.selectedImages.value.isNotEmpty() }
        assertEquals("Spring sale", creator.captionState.value)
        assertEquals(1, creator.selectedImages.value.size)
        // The onboarding made way for the creator: nothing to go back to inside the flow.
        assertEquals(null, host.navController.previousBackStackEntry)
        // Its proceed action leads into the review graph, which the flow's graph holds.
        val review = host.navController.currentDestination!!.getAction(R.id.action_postCreatorFragment_to_postReviewFragment)!!.destinationId
        assertEquals(R.id.postReviewFragment, (host.navController.graph.findNode(review) as NavGraph).startDestinationId)
    }

    @Test
    fun aCaptionEditedAfterTheSharedOneStaysOnReturnFromTheProfileSelector() {
        signIn("Acme Page")
        val asset = "http://127.0.0.1:${images.address.port}/photo.png"
        val host = openFlow(bundleOf("presetCaption" to "Spring sale", "presetAsset" to asset))
        val creator = creator(host)
        idleUntil(10_000) { creator.selectedImages.value.isNotEmpty() }
        // `onNode` requires exactly one text field, so the creator must show a single editable
        // node.
        compose.onNode(hasSetTextAction()).performTextReplacement("Spring sale, 20% off")

        // The selector takes the creator's place (its view goes); back from it, the creator's view is made again.
        compose.runOnUiThread {
            // The pending transaction is run straight away, so the fragment check below sees the
            // outcome of the navigation.
            host.navController.navigate(PostCreatorFragmentDirections.toProfileSelector())
            host.childFragmentManager.executePendingTransactions()
        }
        // `single()` proves the creator fragment was removed, not just covered.
        assertTrue(host.childFragmentManager.fragments.single() is ProfileSelectorFragment)
        compose.runOnUiThread { host.navController.popBackStack() }
        // Used here only to wait for the creator fragment to be back. The view model is the same
        // object as `creator`, so its state shows whether the caption survived.
        creator(host)
        compose.waitForIdle()
        assertEquals("Spring sale, 20% off", creator.captionState.value)
        assertEquals(1, creator.selectedImages.value.size)
    }

    @Test
    fun aProfilePickedInTheSelectorGoesToThePost() {
        // Three pages, none selected yet.
        signIn("Page 1", "Page 2", "Page 3")
        val host = openFlow()
        val creator = creator(host)
        compose.runOnUiThread { host.navController.navigate(PostCreatorFragmentDirections.toProfileSelector()) }
        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.profileSelectorFragment }

        compose.onNodeWithText("Page 2").performClick()
        // Clicking one page yields a selection of just that page.
        compose.runOnIdle { assertEquals(listOf("Page 2"), creator.selectedProfiles.value.map { it.name }) }
    }

    @Test
    fun templateChosenInThePickerFillsThePost() {
        // Cleared because `routes` is shared across the class; the single template targets remote
        // id 555, the first page's.
        routes.templates.clear()
        routes.templates += json(
            """{"template_title":"Spring","status":"active","facebook_post":{"message":"Spring sale, 20% off","pages":[{"id":"555","fb_name":"Acme Page"}]}}""",
        )
        signIn("Acme Page")
        val host = openFlow()
        val creator = creator(host)
        // Opens the template picker directly from the creator.
        compose.runOnUiThread { host.navController.navigate(PostCreatorFragmentDirections.actionToContentTemplate(false)) }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Spring").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Spring").performClick()
        compose.onNodeWithText("Use template").performClick()
        // A template without media is no video-only template. The limited-options notice comes
        // first; confirming it hands the template to the post.
        compose.onNode(hasText("Use template") and hasAnyAncestor(isDialog())).performClick()
        // Back at the creator, the template's caption and its one page are set on the post.
        compose.waitUntil(10_000) { host.navController.currentDestination?.id == R.id.postCreatorFragment }
        assertEquals("Spring sale, 20% off", creator.captionState.value)
        assertEquals(listOf("Acme Page"), creator.selectedProfiles.value.map { it.name })
    }
}
