/*
 * Drives the post creator screen from end to end. CreatorFixture builds the creator view model on
 * the identity store loaded from StubServer and supplies it to every viewModel() call, and
 * imageServer serves a real PNG over loopback HTTP. The test picks a profile, types a caption,
 * adds the served image through the view model and waits until it reaches PostViewState, then
 * presses Next. It checks that Next stays disabled until then and that the state handed on holds
 * the caption, profile and image.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import Z6.PostViewState
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.daltebex.CardMediaPermissions
import app.daltebex.storage.SharedDalteBexPreferences
import app.identity2.ServerOwners
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profileusage.ProfileUsageRepository
import stubs.server.StubServer

/** Serves a small square PNG at /photo.png, as an image host would. */
fun imageServer(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    // Each request encodes a fresh 40 by 40 RGB image, all black since the pixels are never set.
    // The exact byte count passed to sendResponseHeaders makes the body go out with a fixed
    // length.
    createContext("/photo.png") { exchange ->
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.use { it.write(png) }
    }
    // Bound to loopback on port 0, so the system picks a free port, which callers read from
    // address.port; the server serves until stop is called.
    start()
}

/**
 * The creator's view model built as the app component builds it, handed to every viewModel() call, on the app's identity
 * store loaded from [server]: the signed-in user's identity 9 holds [profiles] and the rights to post media.
 */
class CreatorFixture(profiles: List<Profile>, val server: StubServer = StubServer().start()) : ViewModelStoreOwner, HasDefaultViewModelProviderFactory, AutoCloseable {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val state = PostViewState()

    init {
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme"))
        server.user!!.getAsJsonArray("identities")[0].asJsonObject.add("acm_permissions",
            JsonParser.parseString("""{"FC_MEDIA_CREATE":true,"FC_MEDIA_READ":true,"PUBLISHER_PLANS_CREATE":true}"""))
        // Each profile becomes the server's JSON shape: ids as strings, the channel enum name as
        // network_identifier, a null displayName as an empty string, and accessToken as 1 or 0.
        // For example, the Acme page gives "id":"5", "network_id":"555", "network_identifier":"FB"
        // and "token_active":1.
        server.identity(9).profiles += profiles.map {
            JsonParser.parseString("""{"id":"${it.id}","network_id":"${it.remoteId}","remote_id":"${it.remoteId}","network_identifier":"${it.channel.name}",
                "name":"${it.name}","display_name":"${it.displayName.orEmpty()}","token_active":${if (it.accessToken) 1 else 0}}""").asJsonObject
        }
    }

    private val ownerStore = ServerOwners(context)
    val owners = ownerStore.repository
    val preferences = SharedDalteBexPreferences(context.getSharedPreferences("fcmobile_preferences", 0))
    val database = Room.inMemoryDatabaseBuilder(context, DalteBexProfileDatabase::class.java).allowMainThreadQueries().build()
    val usage = ProfileUsageRepository(database.getUsageDao())
    /**
     * Lazy, so the view model is built on first use, after the store and database exist; the
     * factory and the tests share this one instance.
     */
    val viewModel by lazy { PostCreatorViewModel(context, state, owners, CardMediaPermissions(preferences, owners), usage) }
    override val viewModelStore = ViewModelStore()

    /** Runs the main looper until a downloaded image has reached the post. */
    fun awaitImages() {
        // Polls every 20 ms for up to 10 seconds and idles the main looper each pass so posted
        // work runs; on timeout it returns quietly and leaves later assertions to fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (state.images.value.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
    /**
     * Returns the one viewModel whatever class is asked for, so every viewModel() call in the
     * screen gets it; with another type requested, the unchecked cast fails only where the result
     * is used.
     */
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    override fun close() {
        ownerStore.close()
        server.close()
    }
}

@RunWith(RobolectricTestRunner::class)
class PostCreatorScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    private val page = Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true, displayName = "Acme Page")
    private val images = imageServer()
    /**
     * JUnit creates a new test instance per method, so each test gets its own fixture and image
     * server.
     */
    private val creator = CreatorFixture(listOf(page))

    @After
    fun tearDown() {
        images.stop(0)
        creator.close()
    }

    @Test
    fun captionImageAndProfileGoOnToReview() {
        var proceeded = 0
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides creator) {
                // Next invokes onPickImage, so proceeded counts how many times the screen moved
                // on.
                AppTheme(ThemeConfigStore(creator.context)) { PostCreatorContent(onPickImage = { proceeded++ }) }
            }
        }
        // No profile, caption or image yet, so Next must start disabled.
        compose.onNodeWithText("Next").assertIsNotEnabled()

        // The row is found by the display name the fixture sent to the server.
        compose.onNodeWithText("Acme Page").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Spring sale")
        // The image is added through the view model rather than the picker and is downloaded from
        // the loopback server; awaitImages waits until it reaches the state.
        creator.viewModel.addImageFromUri(Uri.parse("http://127.0.0.1:${images.address.port}/photo.png"))
        creator.awaitImages()

        compose.onNodeWithText("Next").assertIsEnabled().performClick()
        assertEquals(1, proceeded)
        assertEquals("Spring sale", creator.state.caption.value)
        assertEquals(listOf(page), creator.state.selectedProfiles.value)
        assertEquals(1, creator.state.images.value.size)
        // A downloaded image is kept as original image data.
        assertTrue(creator.state.images.value.single() is PostViewState.OriginalImageData)
    }
}
