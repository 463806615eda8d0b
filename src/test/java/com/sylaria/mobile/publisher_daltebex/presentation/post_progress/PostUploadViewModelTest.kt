package com.sylaria.mobile.publisher_daltebex.presentation.post_progress

import B6.PostStatus
import Z6.PostViewState
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.identity.Identity
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.SelectedIdentity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.json.Json
import mediaupload.MediaLibraryApi
import mediaupload.MediaLibraryUploader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import publication.PublicationService
import retrofit2.Retrofit
import serverconfig.ServerConfigStore
import stubs.server.InstantPostRoutes
import stubs.server.PublisherRoutes
import postplandi.PublisherPlannerModule_ProvidePublisherPlannerServiceFactory
import kotlinx.coroutines.runBlocking
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PostUploadViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer()
    private val publisher = PublisherRoutes(server)
    private val instantPost = InstantPostRoutes(server, publisher::addPostSet)
    private val page = Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true)
    private val account = Profile(id = 6, name = "acme.shop", channel = SocialMediaPlatform.ING, remoteId = "666", accessToken = true)

    init {
        server.start()
    }

    @After
    fun tearDown() = server.close()

    /** The post the creator and review leave in the shared state: one image, two networks. */
    private fun reviewedPost(mayPublish: Boolean) = PostViewState().apply {
        caption.value = "Spring sale"
        selectedProfiles.value = listOf(page, account)
        images.value = listOf(PostViewState.OriginalImageData(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), 0, Uri.parse("content://media/1")))
        shadowOf(Looper.getMainLooper()).idle()
        scheduleMode.value = PostStatus.SCHEDULED
        scheduledDate.value = Calendar.getInstance().apply { set(2030, Calendar.MAY, 4, 9, 30, 0) }.time
        // The review sets enabled when the approval strategies force the post to be a draft.
        enabled.value = !mayPublish
    }

    private fun upload(state: PostViewState): PostUploadViewModel.UploadState {
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        val publisher = Retrofit.Builder().baseUrl(ServerConfigStore(context).getServerConfig().publisherBaseUrl)
            .client(OkHttpClient()).addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        val viewModel = PostUploadViewModel(
            context, state, SelectedIdentity(Identity(id = 9, userId = 42)),
            publisher.create(PublicationService::class.java), MediaLibraryUploader(publisher.create(MediaLibraryApi::class.java)),
        )
        viewModel.start()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentStatus.value !in listOf(PostUploadViewModel.UploadState.DoneState, PostUploadViewModel.UploadState.FailedState) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.currentStatus.value
    }

    @Test
    fun reviewedPostUploadsItsImageAndIsPublishedWithItsNetworksAndSchedule() {
        assertEquals(PostUploadViewModel.UploadState.DoneState, upload(reviewedPost(mayPublish = true)))

        val mediaId = instantPost.media.keys.single()
        val post = instantPost.posts.single()
        assertEquals("scheduled", post["status"].asString)
        val expectedTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).format(Calendar.getInstance().apply { set(2030, Calendar.MAY, 4, 9, 30, 0) }.time)
        assertTrue(post["publish_time"].asString.startsWith(expectedTime))
        assertEquals("555", post["facebook_post"].asJsonObject["pages"].asJsonArray.single().asJsonObject["fb_id"].asString)
        assertEquals("Spring sale", post["facebook_post"].asJsonObject["message"].asString)
        assertEquals("666", post["instagram_share"].asJsonObject["accounts"].asJsonArray.single().asJsonObject["remote_id"].asString)
        assertEquals(instantPost.media[mediaId]!!["name"].asString, post["instagram_share"].asJsonObject["media_items"].asJsonArray.single().asJsonObject["name"].asString)

        // The publisher tab's feed shows it afterwards.
        val planner = PublisherPlannerModule_ProvidePublisherPlannerServiceFactory.providePublisherPlannerService(OkHttpClient(), ServerConfigStore(context))
        val feed = runBlocking { planner.getPublisherFeed(emptyMap()).body()!!.data }
        assertEquals(post["id"].asInt, feed.single().id)
    }

    @Test
    fun postThatMayNotBePublishedIsStoredAsDraft() {
        assertEquals(PostUploadViewModel.UploadState.DoneState, upload(reviewedPost(mayPublish = false)))
        assertEquals("in_progress", instantPost.posts.single()["status"].asString)
    }

    @Test
    fun failedUploadPublishesNothingAndKeepsThePost() {
        server.failures["/api/v1/media/items"] = 500
        val state = reviewedPost(mayPublish = true)
        assertEquals(PostUploadViewModel.UploadState.FailedState, upload(state))
        assertTrue(instantPost.posts.isEmpty())
        assertEquals("Spring sale", state.caption.value)
        assertEquals(1, state.images.value.size)
    }
}
