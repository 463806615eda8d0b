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
import app.identity.Identity
import app.identity.User
import app.identity2.OwnerRepository
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import com.sun.net.httpserver.HttpServer
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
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

/** The signed-in user's selected identity, as the creator reads it. */
class SelectedIdentity(identity: Identity) : OwnerRepository {
    override val currentFilter: Identity? = identity
    override val identityId = MutableStateFlow(identity.id)
    override val profileFlow = emptyFlow<User?>()
    override val currentProfile: User? = null
    override val filterFlow = MutableStateFlow<Identity?>(identity)
    override val isLoading = emptyFlow<Boolean>()
    override val isRefreshing = emptyFlow<Boolean>()
    override val errors = emptyFlow<Throwable?>()
    override fun selectIdentity(identityId: Int) = Unit
    override fun clearSelection() = Unit
    override fun refresh() = Unit
    override fun reset() = Unit
    override fun getPossibleOwnersForItem(profileId: String, searchString: String?) = emptyList<TeamMember>()
}

/** Serves a small square PNG at /photo.png, as an image host would. */
fun imageServer(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/photo.png") { exchange ->
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.use { it.write(png) }
    }
    start()
}

/** The creator's view model built as the app component builds it, handed to every viewModel() call. */
class CreatorFixture(profiles: List<Profile>) : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val state = PostViewState()
    val owners = SelectedIdentity(Identity(id = 9, profiles = profiles, acmPermissions = mapOf("FC_MEDIA_CREATE" to true, "FC_MEDIA_READ" to true, "PUBLISHER_PLANS_CREATE" to true)))
    val preferences = SharedDalteBexPreferences(context.getSharedPreferences("fcmobile_preferences", 0))
    val database = Room.inMemoryDatabaseBuilder(context, DalteBexProfileDatabase::class.java).allowMainThreadQueries().build()
    val usage = ProfileUsageRepository(database.getUsageDao())
    val viewModel by lazy { PostCreatorViewModel(context, state, owners, CardMediaPermissions(preferences, owners), usage) }
    override val viewModelStore = ViewModelStore()

    /** Runs the main looper until a downloaded image has reached the post. */
    fun awaitImages() {
        val deadline = System.currentTimeMillis() + 10_000
        while (state.images.value.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}

@RunWith(RobolectricTestRunner::class)
class PostCreatorScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    private val page = Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true, displayName = "Acme Page")
    private val images = imageServer()

    @After
    fun tearDown() = images.stop(0)

    @Test
    fun captionImageAndProfileGoOnToReview() {
        val creator = CreatorFixture(listOf(page))
        var proceeded = 0
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides creator) {
                AppTheme(ThemeConfigStore(creator.context)) { PostCreatorContent(onPickImage = { proceeded++ }) }
            }
        }
        compose.onNodeWithText("Next").assertIsNotEnabled()

        compose.onNodeWithText("Acme Page").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Spring sale")
        creator.viewModel.addImageFromUri(Uri.parse("http://127.0.0.1:${images.address.port}/photo.png"))
        creator.awaitImages()

        compose.onNodeWithText("Next").assertIsEnabled().performClick()
        assertEquals(1, proceeded)
        assertEquals("Spring sale", creator.state.caption.value)
        assertEquals(listOf(page), creator.state.selectedProfiles.value)
        assertEquals(1, creator.state.images.value.size)
        assertTrue(creator.state.images.value.single() is PostViewState.OriginalImageData)
    }
}
