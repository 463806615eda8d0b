package com.sylaria.mobile.cloud

import analytics.FcAnalytics
import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.R
import app.di2.NetworkModule
import app.engagement.di.EngagementModule
import app.error.ExceptionMapper
import app.hilt.TestComponent
import app.hilt.TestComponentApplication
import app.identity2.TeamOwnerRepository
import app.identity2.UserAgentInterceptor
import app.legacytheme.LegacyThemeConfigurationStore
import app.sentry2.SentryConfigStore
import app.theme.ThemeConfigStore
import app.update.AppUpdateStore
import auth.authTokenStore
import com.google.android.material.tabs.TabLayout
import com.sylaria.mobile.core.AuthTokenKey
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.InboxFragmentFieldSetters
import com.sylaria.mobile.login.WelcomeActivity
import engagement.repository.inboxfeed.EngagementItemRepository
import engagement.repository.inboxfeed.InboxRepository
import com.sylaria.mobile.engagement.InboxViewModel
import kotlinx.coroutines.runBlocking
import navigation.NavigationEvents
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import serverconfig.ServerConfigStore
import session.ProfileRepository
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend

/**
 * MainActivity from its start: it gates on the stored token and opens the tabs. Its fields are set through the
 * setters the component calls (MainActivityFieldInjector), on the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestComponentApplication::class, qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private val server = StubServer().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val owners = TeamOwnerRepository()

    @Before
    fun setUp() {
        EngagementBackend(server)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val retrofit = EngagementModule.provideRetrofit(OkHttpClient(), ServerConfigStore(context))
        val database = EngagementModule.provideEngagementDatabase(context)
        val inboxes = InboxRepository(
            context, EngagementModule.provideConfigService(retrofit), EngagementModule.provideAttachmentDao(database),
            EngagementModule.provideLocalStore(context), owners, ExceptionMapper(context),
        )
        val items = EngagementItemRepository(
            EngagementModule.provideApiService(retrofit), EngagementModule.provideContactDao(database), inboxes,
            FcAnalytics(), owners, ExceptionMapper(context),
        )
        TestComponent.viewModels = mapOf(InboxViewModel::class.java to { InboxViewModel(inboxes, items, owners) })
        TestComponent.inject = { target ->
            when (target) {
                is MainActivity -> {
                    MainActivityFieldInjector.setProfileRepository(target, ProfileRepository(context))
                    MainActivityFieldInjector.setFeatureFlags(target, owners)
                    MainActivityFieldInjector.setPreferences(target, ThemeConfigStore(context))
                    MainActivityFieldInjector.setScheduler(target, LegacyThemeConfigurationStore(context))
                    MainActivityFieldInjector.setAccountStore(target, FcAnalytics())
                    MainActivityFieldInjector.setMediaUploader(target, NavigationEvents())
                    MainActivityFieldInjector.setSessionManager(
                        target,
                        NetworkModule.provideConfigRepository(
                            target, AppUpdateStore(context),
                            NetworkModule.provideConfigService(ServerConfigStore(context), UserAgentInterceptor(context)),
                            ThemeConfigStore(context), SentryConfigStore(context),
                        ),
                    )
                }
                is InboxFragment -> {
                    InboxFragmentFieldSetters.injectAppContextStore(target, LegacyThemeConfigurationStore(context))
                    InboxFragmentFieldSetters.injectThemeConfigStore(target, ThemeConfigStore(context))
                    InboxFragmentFieldSetters.injectOwnerRepository(target, owners)
                }
            }
        }
    }

    @After
    fun tearDown() {
        TestComponent.inject = {}
        TestComponent.viewModels = emptyMap()
        // The token store outlives a test in the process; later tests start signed out.
        token(null)
        server.close()
    }

    private fun token(token: String?) = runBlocking {
        context.authTokenStore.edit { if (token == null) it.clear() else it[AuthTokenKey.authTokenKey] = token }
    }

    @Test
    fun withoutATokenTheSignInScreenOpens() {
        token(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTokenOpensTheInboxTab() {
        server.tokens += "token-1"
        token("token-1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.inboxFragment, navHost.navController.currentDestination!!.id)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is InboxFragment)
        assertEquals(0, activity.requireViewById<TabLayout>(R.id.navigation_tab_layout).selectedTabPosition)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
