package com.sylaria.mobile.engagement

import analytics.FcAnalytics
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.engagement.di.EngagementModule
import app.error.ExceptionMapper
import app.identity2.ServerOwners
import com.google.gson.JsonParser
import engagement.repository.inboxfeed.EngagementItemRepository
import engagement.repository.inboxfeed.InboxRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import serverconfig.ServerConfigStore
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend

/**
 * The engagement repositories as the app builds them, on the engagement server replacement and a database. The
 * server starts before the application, whose component builds its clients on it, and serves the signed-in user
 * Ada with identity 7: team member 3 (Ann) who may own page1's items, tag 5 (Urgent), and the replying page page2; the
 * repositories' identity store is the app's own, loaded from it. The databases close and the server's items are cleared
 * after each test (after the test's own @After).
 */
abstract class EngagementServerTest {
    /**
     * The server and its backend are shared by every test in the class and are started once in
     * startServer. The user, profiles, owners and tags set up there stay for the whole class. Only
     * items, custom inboxes and templates are reset after each test.
     */
    protected val server = sharedServer
    protected val backend = sharedBackend
    protected val context = ApplicationProvider.getApplicationContext<Application>()

    private val ownerStore = ServerOwners(context)
    protected val owners = ownerStore.repository
    protected val retrofit = EngagementModule.provideRetrofit(OkHttpClient(), ServerConfigStore(context))
    protected val database = EngagementModule.provideEngagementDatabase(context)
    protected val inboxRepository = InboxRepository(
        context, EngagementModule.provideConfigService(retrofit), EngagementModule.provideAttachmentDao(database),
        EngagementModule.provideLocalStore(context), owners, ExceptionMapper(context),
    )
    protected val itemRepository = EngagementItemRepository(
        EngagementModule.provideApiService(retrofit), EngagementModule.provideContactDao(database), inboxRepository,
        FcAnalytics(), owners, ExceptionMapper(context),
    )

    @After
    fun closeDatabaseAndClearServer() {
        // The inbox refresh the repository starts when it is made ends before its database goes (a transaction cut
        // off by the close fails on a background thread, and the next test class reports it)
        runBlocking { inboxRepository.inboxes.first { it.isNotEmpty() } }
        // This runs only after the wait above. Closing the database under a running refresh
        // transaction makes it fail on a background thread.
        database.close()
        ownerStore.close()
        // The user and identity set up in startServer are not cleared here, so later tests of the
        // class still have them.
        backend.items.clear()
        backend.customInboxes.clear()
        backend.templates.clear()
    }

    companion object {
        private lateinit var sharedServer: StubServer
        private lateinit var sharedBackend: EngagementBackend

        @JvmStatic @BeforeClass
        fun startServer() {
            sharedServer = StubServer().start()
            sharedBackend = EngagementBackend(sharedServer)
            // User 42 signs in with the single identity 7. Tests that key server data by identity,
            // such as templates[7], rely on this number.
            sharedServer.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
            with(sharedServer.identity(7)) {
                fun json(text: String) = JsonParser.parseString(text).asJsonObject
                // page1 has token_active 0 and page2 has 1. This is what makes page2 the page
                // replies can go out as.
                profiles += json("""{"id":"71","network_id":"page1","network_identifier":"FB","name":"First page","token_active":0}""")
                profiles += json("""{"id":"72","network_id":"page2","network_identifier":"FB","name":"Second page","token_active":1}""")
                owners += json("""{"id":"3","display_name":"Ann","is_active":"1"}""")
                // This grant on profile 71 (page1) to owner 3 is what lets Ann own page1's items.
                authorizations += json("""{"object_type":"PROFILE","object_id":71,"owner_ids":[3]}""")
                // Tag 5 is the only tag, and the tag test expects it on the item.
                tags += json("""{"id":"5","label":"Urgent","customer_id":"70","color_type":1,"preset":false}""")
            }
        }

        @JvmStatic @AfterClass
        fun closeServer() = sharedServer.close()
    }
}
