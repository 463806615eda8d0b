package com.sylaria.mobile.engagement

import analytics.FcAnalytics
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.engagement.di.EngagementModule
import app.error.ExceptionMapper
import app.identity2.TeamOwnerRepository
import engagement.repository.inboxfeed.EngagementItemRepository
import engagement.repository.inboxfeed.InboxRepository
import okhttp3.OkHttpClient
import org.junit.After
import serverconfig.ServerConfigStore
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend

/**
 * The engagement repositories as the app builds them, on a fresh engagement server replacement and database; both
 * close after each test (after the test's own @After).
 */
abstract class EngagementServerTest {
    protected val server = StubServer().start()
    protected val backend = EngagementBackend(server)
    protected val context = ApplicationProvider.getApplicationContext<Application>()

    protected val owners = TeamOwnerRepository()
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
    fun closeServerAndDatabase() {
        database.close()
        server.close()
    }
}
