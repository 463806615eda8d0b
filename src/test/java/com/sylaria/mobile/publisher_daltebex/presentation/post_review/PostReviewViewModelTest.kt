/*
 * Checks that what the review screen decides about a post reaches the server when the upload runs,
 * and that upload progress values stay within 0 to 100. Both view models share one PostViewState,
 * so the per-network image choices the review makes are what the upload reads. The review's checks
 * must finish before the upload starts. awaitMain polls and drives the main looper, because
 * results land on the main thread. The stub server records each post it receives, and the test
 * reads those posts back.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import Z6.PostViewState
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.error.ExceptionMapper
import app.fass.FassStrategiesApi
import app.identity2.ServerOwners
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.core.ProgressListener
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadViewModel
import kotlinx.serialization.json.Json
import mediaupload.MediaLibraryApi
import mediaupload.MediaLibraryUploader
import network.ApiResultCallAdapterFactory
import network.ProgressRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okio.blackholeSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import publication.PublicationService
import publisherdi.FassStrategyModule_ProvideFassStrategyRepositoryFactory
import retrofit2.Retrofit
import serverconfig.ServerConfigStore
import stubs.server.InstantPostRoutes
import stubs.server.StubServer

/** The review of a post (its images per network and the approval strategies) as the upload then sends it. */
@RunWith(RobolectricTestRunner::class)
class PostReviewViewModelTest {
    /**
     * The Robolectric application, used by the identity store, the server config and the upload
     * view model.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The server starts as the test instance is built, with user 42 and its identity 9, so the
     * identity store made below can load from it.
     */
    private val server = StubServer().apply { start(); addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(9 to "Acme")) }
    /**
     * Collects the JSON of every post the server receives, as routes.posts.
     */
    private val routes = InstantPostRoutes(server)
    /** The app's identity store, loaded with the signed-in user 42's identity 9. */
    private val ownerStore = ServerOwners(context)
    private val identity = ownerStore.repository
    /**
     * The converter skips unknown keys and reads lenient JSON, so server fields the models don't
     * declare don't make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    /**
     * Supplies the base URLs of both Retrofit clients below.
     */
    private val config = ServerConfigStore(context).getServerConfig()
    /**
     * The one state object that the review and the upload view models both get, which is how the
     * review's edits reach the upload.
     */
    private val state = PostViewState().apply {
        caption.value = "Spring sale"
        // One FB profile and one ING profile, so each network gets its own image selection.
        selectedProfiles.value = listOf(
            Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true),
            Profile(id = 6, name = "acme.shop", channel = SocialMediaPlatform.ING, remoteId = "666", accessToken = true),
        )
        // A single 80×80 bitmap at index 0; updatePlatformSelection refers to it by that index.
        images.value = listOf(PostViewState.OriginalImageData(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), 0, Uri.parse("content://media/1")))
        // Runs the main-looper tasks the setters above queued, so the state is settled before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // The identity store closes before the server it loaded from.
        ownerStore.close()
        server.close()
    }

    /**
     * Builds the review view model with a strategy repository made by the generated module
     * factory, as the component makes it, over a fass client that has the same JSON converter and
     * the result call adapter.
     */
    private fun review(): PostReviewViewModel {
        val fass = Retrofit.Builder().baseUrl(config.fassBaseUrl).client(OkHttpClient())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory.create()).build().create(FassStrategiesApi::class.java)
        return PostReviewViewModel(state, identity, FassStrategyModule_ProvideFassStrategyRepositoryFactory.provideFassStrategyRepository(fass, identity, ExceptionMapper(context)))
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each time so main-thread posts take
     * effect. It returns the last value, which is null on timeout, so the caller's assertEquals
     * fails instead of hanging.
     */
    private fun <T> awaitMain(until: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (until() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return until()
    }

    /** The review's checks run as the review screen loads (with no approval strategy they allow publishing); then the upload sends what was reviewed. */
    private fun reviewAndUpload(edit: PostReviewViewModel.() -> Unit) {
        val review = review()
        review.edit()
        // Set to true first, so that seeing false afterwards shows checkPermissions has run rather
        // than showing a stale value.
        state.enabled.value = true
        review.checkPermissions()
        assertEquals(false, awaitMain { state.enabled.value.takeIf { !it } })
        // The publisher client has no result call adapter, unlike the fass client.
        val publisher = Retrofit.Builder().baseUrl(config.publisherBaseUrl).client(OkHttpClient())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        val upload = PostUploadViewModel(context, state, identity, publisher.create(PublicationService::class.java),
            MediaLibraryUploader(publisher.create(MediaLibraryApi::class.java)))
        upload.start()
        // The wait also stops on FailedState, so a failed upload fails the assertion at once
        // instead of waiting out the 10 s.
        assertEquals(PostUploadViewModel.UploadState.DoneState,
            awaitMain { upload.currentStatus.value.takeIf { it == PostUploadViewModel.UploadState.DoneState || it == PostUploadViewModel.UploadState.FailedState } })
    }

    @Test
    fun reviewedPostIsPublishedWithTheImagesChosenPerNetwork() {
        // Deselects image 0 for ING only, so FB keeps the single image.
        reviewAndUpload { updatePlatformSelection(SocialMediaPlatform.ING, 0, false) }

        // single() also asserts that exactly one post reached the server.
        val post = routes.posts.single()
        assertEquals("scheduled", post["status"].asString)
        // FB keeps the one image it was not deselected from.
        assertEquals(1, post["facebook_post"].asJsonObject["media_items"].asJsonArray.size())
        // Instagram takes no post without an image.
        assertNull(post["instagram_share"])
    }

    @Test
    fun uploadProgressOfALargeBodyStaysInPercentAndEndsAtAHundred() {
        // The body the uploader sends, over 21,474,836 bytes (where written * 100 passes Int.MAX_VALUE), into a sink that keeps nothing.
        val progress = mutableListOf<Int>()
        // 24,000,000 × 100 = 2,400,000,000, which is above Int.MAX_VALUE (2,147,483,647), so a
        // percentage computed in Int would overflow here.
        ProgressRequestBody(ByteArray(24_000_000), "image/*", object : ProgressListener {
            override fun onProgress(progressValue: Int) { progress += progressValue }
        }).writeTo(blackholeSink().buffer())

        // Every reported value must be a percentage, and the last must be the full hundred.
        assertTrue(progress.all { it in 0..100 })
        assertEquals(100, progress.last())
    }
}
