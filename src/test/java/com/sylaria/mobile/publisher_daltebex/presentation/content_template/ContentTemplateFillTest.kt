/*
 * Tests content templates from server JSON to the post creator. `templateApi` builds a Retrofit
 * `ContentTemplateApi` on the publisher base URL of the server config store. The repository from
 * the module's factory pages that API into cards, which a bare `PagingDataPresenter` collects. The
 * first test picks a card in the creator and checks its caption, profiles and images. The second
 * checks the flag for templates aimed at pages the user lacks. The third loads a later page
 * directly through `ContentTemplatePagingSource`. Each test gets its own stub server and image
 * server, which `tearDown` closes.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template

import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import app.template.ContentTemplateApi
import app.template.ContentTemplatePagingSource
import app.template2.ContentTemplateCard
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.FacebookPost
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.Page
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.CreatorFixture
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.imageServer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import publisherdi.TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory
import retrofit2.Retrofit
import serverconfig.ServerConfigStore
import stubs.server.InstantPostRoutes
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ContentTemplateFillTest {
    /**
     * Two Facebook profiles. Only `page`'s remote id, 555, appears in the templates' page lists;
     * `other`'s 777 does not.
     */
    private val page = Profile(id = 5, name = "Acme Page", channel = SocialMediaPlatform.FB, remoteId = "555", accessToken = true)
    private val other = Profile(id = 7, name = "Other Page", channel = SocialMediaPlatform.FB, remoteId = "777", accessToken = true)
    /**
     * Constructed per test and started inside each test, after that test has set up its routes.
     */
    private val server = StubServer()
    /**
     * Serves the image that the first template's media item points at; `stop(0)` in `tearDown`
     * stops it without delay.
     */
    private val images = imageServer()

    @After
    fun tearDown() {
        server.close()
        images.stop(0)
    }

    @Test
    fun pickedTemplateFillsCaptionProfilesAndImages() {
        val templates = InstantPostRoutes(server)
        val imageUrl = "http://127.0.0.1:${images.address.port}/photo.png"
        // An active template with a caption, one page (555) and one image on the local image
        // server.
        templates.templates += JsonParser.parseString(
            """{"template_title":"Spring","status":"active","description":"Spring sale","created_at":"2030-03-01T10:00:00+0000",
               "facebook_post":{"message":"Spring sale, 20% off","pages":[{"id":"555","fb_name":"Acme Page"}],"media_items":[{"type":"image","url":"$imageUrl"}]}}""",
        ).asJsonObject
        // An archived template. `cards.single()` below fails if it becomes a card too.
        templates.templates += JsonParser.parseString("""{"template_title":"Old","status":"archived","facebook_post":{"message":"x"}}""").asJsonObject
        server.start()
        val creator = CreatorFixture(listOf(page, other), server)
        val api = templateApi(creator)
        val source = TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory.provideContentTemplateRepository(creator.preferences, api)
        // Event handler is a no-op: the presenter is only used for its `size` and `snapshot()`.
        val presenter = object : PagingDataPresenter<ContentTemplateCard>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ContentTemplateCard>) {}
        }
        val cards = runBlocking {
            // `collectLatest` hands each new `PagingData` to the presenter. Polling every 20 ms
            // stops at the first item, or fails after 10 s.
            val collecting = launch { source.cardState.collectLatest { presenter.collectFrom(it) } }
            try {
                withTimeout(10_000) { while (presenter.size == 0) delay(20) }
                presenter.snapshot().items
            } finally {
                // Cancelled in `finally` because `runBlocking` would otherwise wait forever for
                // the endless collection.
                collecting.cancel()
            }
        }
        val card = cards.single()
        assertEquals("Spring", card.templateTitle)

        // `other` is selected before the template is applied. The later check, which expects only
        // `page`, shows that the template's page list replaces the selection rather than adding to
        // it.
        creator.viewModel.setProfileSelected(other, true)
        creator.viewModel.setContentTemplate(card)
        // Idling the main looper runs the work the view model posted. `awaitImages` then waits for
        // the image download.
        shadowOf(Looper.getMainLooper()).idle()
        creator.awaitImages()

        assertEquals("Spring sale, 20% off", creator.state.caption.value)
        assertEquals(listOf(page), creator.state.selectedProfiles.value)
        assertEquals(1, creator.state.images.value.size)
    }

    @Test
    fun templateThatTargetsProfilesTheUserLacksIsFlagged() {
        val creator = CreatorFixture(listOf(page), server.start())
        // The view model is built directly, so its `userStore` is set by hand to supply the
        // profiles the user has.
        val viewModel = ContentTemplateViewModel(TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory.provideContentTemplateRepository(creator.preferences, templateApi(creator)))
        viewModel.userStore = creator.owners
        // Builds a Facebook card whose only content is the given page ids.
        fun card(vararg pageIds: String) = ContentTemplateCard(
            templateTitle = "Spring", caption = "", createdAt = "",
            socialMediaPlatformList = mapOf(SocialMediaPlatform.FB to true), selectedMediaPlatform = SocialMediaPlatform.FB,
            facebookPost = FacebookPost(pages = pageIds.map { Page(id = it) }),
        )

        // Page 555 is one of the user's profiles, so nothing is missing.
        viewModel.setSelectedContentTemplate(card("555"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.hasMissingProfilesFlow.value)

        // Page 999 is not among the user's profiles, so the flag turns true.
        viewModel.setSelectedContentTemplate(card("555", "999"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.hasMissingProfilesFlow.value)
    }

    @Test
    fun refreshFromALaterPageCanPageBackToTheEarlierOnes() {
        val templates = InstantPostRoutes(server)
        (1..120).forEach { templates.templates += JsonParser.parseString("""{"template_title":"T$it","status":"active","facebook_post":{"message":"m"}}""").asJsonObject }
        server.start()
        // A refresh while the list is scrolled to page 3 starts there (getRefreshKey); pages 1 and 2 stay reachable.
        val api = templateApi(CreatorFixture(listOf(page), server))
        // Key 3 with a load size of 50 skips (3 − 1) × 50 = 100 templates. The page starts at T101
        // and holds T101 to T120, and its `prevKey` of 2 still leads back.
        val result = runBlocking { ContentTemplatePagingSource(api).load(PagingSource.LoadParams.Refresh(3, 50, false)) } as PagingSource.LoadResult.Page
        assertEquals("T101", result.data.first().templateTitle)
        assertEquals(2, result.prevKey)
    }

    /**
     * `ignoreUnknownKeys` lets the cards decode even though the stub's JSON has fields the models
     * do not declare.
     */
    private fun templateApi(creator: CreatorFixture): ContentTemplateApi =
        Retrofit.Builder().baseUrl(ServerConfigStore(creator.context).getServerConfig().publisherBaseUrl).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
            .create(ContentTemplateApi::class.java)
}
