package com.sylaria.mobile.publisher_daltebex.presentation.post_progress

import Z6.PostViewState
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import app.hilt.RegisterTestComponentActivity
import app.hilt.TestComponent
import app.hilt.TestComponentActivity
import app.hilt.TestComponentApplication
import app.identity.Identity
import app.theme.ThemeConfigStore
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.SelectedIdentity
import daltebex.R
import java.time.Duration
import kotlinx.serialization.json.Json
import mediaupload.MediaLibraryApi
import mediaupload.MediaLibraryUploader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import app.notice.NotificationQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import publication.PublicationService
import retrofit2.Retrofit
import serverconfig.ServerConfigStore
import stubs.server.InstantPostRoutes
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestComponentApplication::class)
class PostUploadFragmentTest {
    @get:Rule
    val register = RegisterTestComponentActivity

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer().apply { start() }
    private val routes = InstantPostRoutes(server)

    /** Bars queued by earlier tests whose activities are gone would hold this one back. */
    @Before
    fun emptyNotificationQueue() {
        NotificationQueue::class.java.getDeclaredField("processing").apply { isAccessible = true }.setBoolean(NotificationQueue, false)
        (NotificationQueue::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(NotificationQueue) as MutableList<*>).clear()
    }

    @After
    fun tearDown() {
        TestComponent.inject = {}
        TestComponent.viewModels = emptyMap()
        server.close()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun failedUploadShowsTheErrorAndReturnsToTheKeptPost() {
        server.failures["/api/v1/media/items"] = 500
        val state = PostViewState().apply {
            caption.value = "Spring sale"
            selectedProfiles.value = listOf(Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true))
            images.value = listOf(PostViewState.OriginalImageData(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), 0, Uri.parse("content://media/1")))
        }
        val publisher = Retrofit.Builder().baseUrl(ServerConfigStore(context).getServerConfig().publisherBaseUrl).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        TestComponent.viewModels = mapOf(PostUploadViewModel::class.java to {
            PostUploadViewModel(context, state, SelectedIdentity(Identity(id = 9, userId = 42)),
                publisher.create(PublicationService::class.java), MediaLibraryUploader(publisher.create(MediaLibraryApi::class.java)))
        })
        TestComponent.inject = { if (it is PostUploadFragment) it.themeConfigStore = ThemeConfigStore(context) }

        // The review screen (here a plain screen) opens the upload as a dialog of the flow's graph.
        val activity = Robolectric.buildActivity(TestComponentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = R.id.postReviewFragment) {
            fragment<Fragment>(R.id.postReviewFragment)
            dialog<PostUploadFragment>(R.id.postUploadFragment)
        }
        // The error bar slides over the activity's content and away again; what it showed is kept here.
        val shown = mutableListOf<View>()
        activity.findViewById<ViewGroup>(android.R.id.content)!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown += child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        host.navController.navigate(R.id.postUploadFragment)

        val deadline = System.currentTimeMillis() + 30_000
        while (host.navController.currentDestination?.id != R.id.postReviewFragment || shown.none { "Upload failed" in it.texts() }) {
            if (System.currentTimeMillis() > deadline) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(shown.any { "Upload failed" in it.texts() })
        assertEquals(R.id.postReviewFragment, host.navController.currentDestination?.id)
        assertTrue(routes.posts.isEmpty())
        assertEquals("Spring sale", state.caption.value)
        assertEquals(1, state.images.value.size)
    }
}
