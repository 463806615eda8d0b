/*
 * Hosts the signed-in app shell. It checks for a stored token, then builds a four-tab bar over one
 * navigation host and a collapsing header whose title and tap action follow the current screen,
 * and it routes launch intents and deep links to tabs, the editor or the settings overlay.
 * onCreate sets the theme and edge-to-edge drawing before super.onCreate. It then builds the UI
 * only when a token exists and otherwise leaves for the welcome screen. navigateToTab builds the
 * tab bar once through setupTabBar, whose listener drives navigation, the saved tab and analytics.
 * activityMainBinding, hasSession, fullscreenActive, appBarExpanded and tabBadgeUpdater are shared
 * between callbacks, and flows for theme mode and logout restart or leave the activity.
 */
package com.sylaria.mobile.cloud

import analytics.FcAnalytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.widget.EditText
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.AppStrings
import app.AppStyles
import app.preset.DalteBexPreset
import app.preset.PresetFactory
import app.NavigationGraphs
import com.sylaria.mobile.engagement.EngagementIds
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.StyleIds
import com.sylaria.mobile.login.WelcomeActivity
import com.sylaria.mobile.evsara_presentation.view.feed.PublisherFragment
import com.sylaria.mobile.evsara_presentation.worker.PublishingReminderWorker
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import session.ProfileRepository as CredentialsStore
import databinding.ActivityMainBinding
import databinding.TabItemBinding
import app.identity.Identity
import app.identity.User
import daltebex.DalteBexIds
import app.integrations.AppIntegrationRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.LoggerUserIdentifier
import logs.AppLogger
import app.media.MediaConfig
import app.menu.CustomMenuManager
import app.menu.LinkListener
import navigation.NavigationEvents
import app.postreview.PostReviewIcons
import strings.PostReviewStrings
import publisher.PublisherIds
import app.settings.ui.SettingsFragment
import systembars.applyBottomInsets
import systembars.applyTopInsets
import app.theme2.setLightStatusBars as setLightSystemBars
import app.theme.ThemeConfigStore
import app.theme.isDarkModeEnabled
import tracking.clearUser
import tracking.setIntercomUserId
import tracking.setOwner
import tracking.setUserId
import tracking.tabSelectedEvent
import ui.AnimationResources
import ui.ColorResources
import ui.IconGlyphs
import app.legacytheme.LegacyThemeConfigurationStore
import ui.ThemeColors
import app.theme2.resolveThemeAttr as colorFromAttr
import app.theme2.fadeIn as visible
import app.update.AppUpdateHandler
import app.identity2.OwnerRepository
import web.WebIds
import web.WebViewArgs
import web.WebViewHost

/**
 * Most fragment callbacks here only retitle the header, toggle fullscreen or re-expand the app
 * bar; openLink also navigates to the web view.
 */
class MainActivity :
    CloudActivityBase(),
    InboxFragment.Callbacks,
    PostCreatorFragment.FullscreenListener,
    PublisherFragment.PublisherCallbacks,
    AppBarLayout.OnOffsetChangedListener,
    LinkListener,
    WebViewHost {

    /*Navigation*/
    private var tabBarInitialized = false
    /**
     * True while a fragment has asked for fullscreen. onOffsetChanged then leaves appBarExpanded
     * alone, and updateUser does not fade the header back in.
     */
    private var fullscreenActive = false
    /**
     * Assigned only in onCreate's token branch, so every method that reads it assumes a session
     * exists.
     */
    private lateinit var activityMainBinding: ActivityMainBinding

    /*Header*/
    private var appBarExpanded = true

    /*Dependencies*/
    private var hasSession = false

    /**
     * Supplies the bearer token that decides whether a session exists, and its loggedOut flow ends
     * the session.
     */
    @Inject
    lateinit var credentialsStore: CredentialsStore

    /**
     * Holds the current profile and filter used for analytics, the editor and the initial tab
     * selection.
     */
    @Inject
    lateinit var userStore: OwnerRepository

    @Inject
    lateinit var appUpdateHandler: AppUpdateHandler

    /**
     * Its mode is read once in onCreate and then observed, so only a later change recreates the
     * activity.
     */
    @Inject
    lateinit var themeConfigurationStore: ThemeConfigStore

    @Inject
    lateinit var legacyThemeConfigurationStore: LegacyThemeConfigurationStore

    @Inject
    lateinit var fcAnalytics: FcAnalytics

    @Inject
    lateinit var appIntegrationsRepository: AppIntegrationRepository

    /**
     * Deep links and tab positions pushed from other screens are collected in onCreate while the
     * activity is started.
     */
    @Inject
    lateinit var navigationState: NavigationEvents

    @Inject
    lateinit var loggerUserIdentifier: LoggerUserIdentifier

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays up while the condition lambda returns true, so it shows for about two
        // seconds.
        val splashScreen = installSplashScreen()
        var keepSplashScreen = true
        splashScreen.setKeepOnScreenCondition { keepSplashScreen }
        // Both lambdas capture the same local, and this posted task is the only thing that ends
        // the splash.
        Handler(Looper.getMainLooper()).postDelayed({ keepSplashScreen = false }, 2000)

        // Transparent scrims on both bars; SystemBarStyle.auto picks light or dark icons from the
        // system night mode.
        val transparentColor = Color.Transparent.toArgb()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(transparentColor, transparentColor),
            navigationBarStyle = SystemBarStyle.auto(transparentColor, transparentColor),
        )

        // Runs before super.onCreate so the chosen theme is in place before any restored fragment
        // inflates its views.
        if (isDarkModeEnabled(this)) {
            setLightSystemBars(false)
            setTheme(AppStyles.darkTheme)
            window.setBackgroundDrawableResource(ColorResources.backgroundDark)
        } else {
            setLightSystemBars(true)
            setTheme(AppStyles.lightTheme)
            window.setBackgroundDrawableResource(ColorResources.backgroundLight)
        }

        super.onCreate(savedInstanceState)

        // connectFCAnalytics suspends on the app-integration fetch, so onCreate waits for it here;
        // it runs only when both a profile and a filter are already stored.
        runBlocking {
            val currentUser = userStore.currentProfile
            val currentFilter = userStore.currentFilter
            if (currentUser != null && currentFilter != null) {
                connectFCAnalytics(currentUser, currentFilter)
            }
        }

        // Collection stops below STARTED and restarts on each start, so a deep link is never
        // navigated while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationState.deepLinks.collect { deepLink ->
                    findNavController(DalteBexPreset.navHostFragment).navigate(deepLink)
                }
            }
        }

        // An empty token counts as no session, and the else branch sends the user to the welcome
        // screen.
        val token = credentialsStore.token
        if (token.isNotEmpty()) {
            hasSession = true
            userStore.refresh()
            // MediaConfig.headers is the same map the headers property hands to the web view, so
            // this Authorization value reaches web requests too.
            MediaConfig.headers["Authorization"] = "Bearer $token"

            activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(activityMainBinding.root)
            activityMainBinding.navigationTabLayout.applyBottomInsets()

            MainActivitySetup.setUp(this)

            // Set by recreateActivity after a theme-mode change, so the settings overlay comes
            // back after the restart.
            if (intent?.hasExtra("RECREATED_FROM_USER_SETTINGS") == true) {
                showUserSettings(null)
            }

            // Example: a launcher start has action MAIN without the "consumed_by_intercom" extra,
            // so handleIntent returns false and the saved tab (default 0) opens.
            val intentProcessed = intent?.action != null && hasSession && handleIntent(intent)

            if (!intentProcessed) {
                // Mode 0 is MODE_PRIVATE; "prefTab" is written by saveSelectedTab, which the tab
                // listener calls only for positions 0 and 2.
                val lastTab = getSharedPreferences("fcmobile_preferences", 0).getInt("prefTab", 0)
                navigateToTab(lastTab, null)
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Header, analytics and the crash-reporting user follow each user and identity
                    // (DrawerStateCollector); a stored user with no identities left is logged out.
                    StateObserverCoroutine(this@MainActivity).run()
                }
            }

            CustomMenuManager.initialize(this)
            activityMainBinding.appBarContainer.let {
                it.applyTopInsets()
                it.addOnOffsetChangedListener(this)
            }

            // Reads the current updater on every change, as the tab bar may be set up later.
            fcAnalytics.unreadCount.observe(this) { count -> tabBadgeUpdater(count) }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Selecting the tab fires the tab listener, which does the navigation; a
                    // position with no tab yields null and is ignored.
                    navigationState.tabSelections.collect { tabPosition ->
                        activityMainBinding.navigationTabLayout.getTabAt(tabPosition)?.select()
                    }
                }
            }
        } else {
            redirectToWelcome()
        }

        // Registered in both branches. The first value delivered is compared with this read, so a
        // change that happens while the activity is stopped still triggers one restart later.
        var previousTheme = themeConfigurationStore.readMode()
        themeConfigurationStore.modeFlow.observe(this) {
            if (previousTheme != it) {
                recreateActivity()
            }
            previousTheme = it
        }

        // Also registered in both branches; each emission runs onLogout.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                credentialsStore.loggedOut.collect {
                    onLogout()
                }
            }
        }

        // Fifteen minutes is WorkManager's minimum periodic interval. KEEP leaves existing work
        // alone, so relaunching does not reset its schedule.
        val workRequest =
            PeriodicWorkRequest
                .Builder(PublishingReminderWorker::class.java, 15, TimeUnit.MINUTES)
                .addTag("publisher_reminder")
                .build()
        // The same unique name and tag are what onLogout cancels by.
        WorkManager
            .getInstance(applicationContext)
            .enqueueUniquePeriodicWork("publisher_reminder", ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Does not call setIntent, so onResume keeps reading the intent that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without a session, new intents are dropped, including after onLogout has cleared
        // hasSession.
        if (intent.action != null && hasSession) {
            handleIntent(intent)
        }
    }

    /**
     * The update check is skipped for an instance started by recreateActivity, because that
     * instance's intent carries the extra.
     */
    override fun onResume() {
        super.onResume()
        if (credentialsStore.token.isNotEmpty()) {
            if (intent?.hasExtra("RECREATED_FROM_USER_SETTINGS") != true) {
                lifecycleScope.launch {
                    appUpdateHandler.checkForUpdate()
                }
            }
        }
    }

    /**
     * The header shows the filter name, and tapping it opens the publisher filter picker.
     */
    override fun onFilterChanged(newFilter: String) {
        configureHeader(newFilter, HeaderType.PUBLISHER)
    }

    /**
     * The header shows the inbox name, and tapping it opens the inbox picker.
     */
    override fun onInboxChanged(newInboxName: String) {
        configureHeader(newInboxName, HeaderType.ENGAGEMENT)
    }

    override fun openLink(
        title: String,
        startUrl: String,
    ) {
        // CUSTOM_MODULES also gives the fragment container 24 dp of top padding and makes a header
        // tap open the custom menu.
        configureHeader(title, HeaderType.CUSTOM_MODULES)
        // popUpTo the home destination drops everything above home, so web views opened this way
        // replace one another instead of stacking.
        findNavController(DalteBexPreset.navHostFragment)
            .navigate(
                WebIds.webViewFragment,
                WebViewArgs(startUrl).toBundle(),
                navOptions { popUpTo(DalteBexPreset.homeDestination) },
            )
    }

    override fun onBack() {
        // Called when a fragment goes back, so a header collapsed by scrolling opens again.
        scheduleAppBarExpand()
    }

    override fun onFullscreenChanged(
        inFullscreen: Boolean,
        fragment: Fragment,
    ) {
        // Set first so onOffsetChanged ignores the collapse caused by setExpanded(false) below and
        // keeps the pre-fullscreen state.
        fullscreenActive = inFullscreen
        if (inFullscreen) {
            activityMainBinding.navigationTabLayout.isVisible = false
            activityMainBinding.appBarContainer.apply {
                setExpanded(false)
                isVisible = false
            }

            (activityMainBinding.fragmentContainer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // Without the scrolling behavior the container no longer lays out below the app
                // bar, so content fills the screen.
                behavior = null
            }
        } else {
            activityMainBinding.navigationTabLayout.visible()

            activityMainBinding.appBarContainer.apply {
                // Restores whatever expansion the user had before fullscreen, since appBarExpanded
                // was frozen meanwhile.
                setExpanded(appBarExpanded)
                visible()
            }
            (activityMainBinding.fragmentContainer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }

            // Tab 2 is selected again when the publisher fragment has left; if tab 2 is still
            // selected this is a reselect, which the listener ignores for position 2.
            if (!fragment.isAdded && fragment is PublisherFragment) {
                navigateToTab(2, null)
            }
        }
    }

    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        offset: Int,
    ) {
        if (!fullscreenActive) {
            // Offset 0 is fully expanded; any negative offset counts as collapsed.
            appBarExpanded = offset == 0
        }

        // Shrinks the header content while the app bar collapses.
        val collapsedDistance = abs(offset).toFloat()
        // Example: with a 200 px scroll range at full collapse (offset -200), 1 - 1 * 0.4 = 0.6,
        // times 0.8 is 0.48, plus 0.2 gives 0.68. At offset 0 the scale is 1.
        val scale =
            (1f - collapsedDistance / activityMainBinding.appBarContainer.totalScrollRange * 0.4f) * 0.8f + 0.2f
        // A zero scroll range makes the division yield NaN or infinity, and this check leaves the
        // scale unchanged then.
        if (!scale.isInfinite() && !scale.isNaN()) {
            activityMainBinding.userComposeView.scaleX = scale
            activityMainBinding.userComposeView.scaleY = scale
            activityMainBinding.headerContainer.scaleX = scale
            activityMainBinding.headerContainer.scaleY = scale
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Close the keyboard if the user taps anywhere outside the editable text.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, matching the global rect of the focused
                // field.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }

        // An IndexOutOfBoundsException thrown while dispatching is caught here, and the event is
        // reported as consumed.
        return try {
            super.dispatchTouchEvent(event)
        } catch (exception: IndexOutOfBoundsException) {
            true
        }
    }

    override fun createJavascriptInterface(): Any =
        object {
            @JavascriptInterface
            @Suppress("UNUSED_PARAMETER")
            fun openInstantPublisher(
                asset: String,
                caption: String,
                profiles: IntArray,
            ) {
                // Bridge calls arrive off the main thread; showDalteBexEditor does its navigation
                // in lifecycleScope, which runs on the main dispatcher.
                showDalteBexEditor(asset, caption)
            }
        }

    override val platform: String
        get() = "Android"
    /**
     * Returns the live shared map, so the Authorization and identity headers set later are visible
     * to the web view.
     */
    override val headers: Map<String, String>
        get() = MediaConfig.headers

    /**
     * Expands with animation after 25 ms, and only when the header is collapsed. It does nothing
     * on a thread with no Looper.
     */
    fun scheduleAppBarExpand() {
        if (appBarExpanded.not()) {
            val handler = Looper.myLooper()?.let { Handler(it) } ?: return
            handler.postDelayed({ activityMainBinding.appBarContainer.setExpanded(true, true) }, 25)
        }
    }

    fun displayAdditionalComponent(view: View) {
        // The header's bottom bar holds at most one extra view, and this replaces any earlier one.
        addViewToFcHeaderBottomBarContainer(view)
    }

    fun saveSelectedTab(tabPosition: Int) {
        val preferences = getSharedPreferences("fcmobile_preferences", 0)
        with(preferences.edit()) {
            putInt("prefTab", tabPosition)
            // apply writes asynchronously; the value is read back in onCreate on the next launch.
            apply()
        }
    }

    fun addViewToFcHeaderBottomBarContainer(view: View?) {
        // Cleared first so a null argument simply empties the container; tab 0 uses this to drop
        // publisher extras.
        activityMainBinding.fcHeaderBottomBarContainer.removeAllViews()
        if (view != null) {
            activityMainBinding.fcHeaderBottomBarContainer.addView(view)
        }
    }

    /**
     * Only positions 0 and 2 are handled. A deeplink path is followed only on tab 2, and only when
     * it contains "publisher/post/" and the graph has a deep link that matches it.
     */
    private fun navigateToTab(
        selectedTab: Int,
        deeplinkTarget: String?,
    ) {
        // Reached without a session, for example through handleIntent after logout, the user is
        // sent to welcome.
        if (hasSession) {
            // The first call builds the tab bar and already selects selectedTab. The select below
            // then becomes a reselect, which does nothing for tabs 0 and 2.
            if (!tabBarInitialized) {
                setupTabBar(activityMainBinding.navigationTabLayout, selectedTab)
            }

            val currentNavController =
                supportFragmentManager.findFragmentById(DalteBexPreset.navHostFragment) as NavHostFragment
            val navController = currentNavController.navController

            when (selectedTab) {
                0 -> {
                    activityMainBinding.navigationTabLayout.getTabAt(0)?.select()
                }

                2 -> {
                    activityMainBinding.navigationTabLayout.getTabAt(2)?.select()

                    if (deeplinkTarget != null && deeplinkTarget.contains("publisher/post/") &&
                        navController.graph.hasDeepLink(Uri.parse(deeplinkTarget))
                    ) {
                        // After navigating to the post, fullscreen is turned on. The
                        // NavHostFragment is passed so the isAdded check in onFullscreenChanged
                        // applies to it rather than to a publisher fragment.
                        lifecycleScope.launch {
                            navController.navigate(Uri.parse(deeplinkTarget))
                            // Full screen, as the feed opens a post (PublisherFragment.openEvsaRa)
                            onFullscreenChanged(true, currentNavController)
                        }
                    }
                }
            }
        } else {
            redirectToWelcome()
        }
    }

    /**
     * Actions are matched by suffix, so "android.intent.action.VIEW" matches "VIEW". A true result
     * means the intent chose the screen, so onCreate skips restoring the saved tab.
     */
    private fun handleIntent(intent: Intent): Boolean =
        when {
            intent.action!!.endsWith("VIEW") -> {
                if (intent.dataString != null && intent.dataString!!.contains("publisher/post/")) {
                    val deeplinkTarget = intent.dataString!!

                    // Flag 1 is POP_BACK_STACK_INCLUSIVE, which closes the settings overlay pushed
                    // under "MAIN_STACK" before the post opens.
                    supportFragmentManager.popBackStack("MAIN_STACK", 1)
                    navigateToTab(2, deeplinkTarget)

                    true
                } else if (intent.dataString != null && intent.dataString!!.contains("instant")) {
                    showDalteBexEditor()

                    true
                } else {
                    // Any other VIEW intent needs a data URI with a host, because the host string
                    // becomes the deep-link keyword.
                    handleDeeplink(intent.data!!.host!!)
                }
            }

            // Returns false, so onCreate still restores the saved tab under the support settings.
            intent.action!!.endsWith("MAIN") && intent.extras != null && intent.hasExtra("consumed_by_intercom") -> {
                handleDeeplink("support")
            }

            intent.action!!.endsWith("SEND") -> {
                // The shared stream URI is passed as a string asset; without EXTRA_STREAM the
                // editor opens with no asset.
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                // Tab 2 is selected first, which also builds the tab bar and sets the navigation
                // graph the editor needs.
                navigateToTab(2, null)
                showDalteBexEditor(imageUri?.toString())
                true
            }

            else -> {
                false
            }
        }

    /**
     * Only tab keywords return true. Settings keywords return false, so a caller in onCreate still
     * restores a tab beneath the overlay, and unknown keywords do nothing.
     */
    private fun handleDeeplink(link: String): Boolean =
        when (link) {
            "moderation", "start" -> {
                // Tab 0 ignores the link. "publisher" below lacks "publisher/post/", so it only
                // selects tab 2.
                navigateToTab(0, link)
                true
            }

            "publisher" -> {
                navigateToTab(2, link)
                true
            }

            "user" -> {
                showUserSettings(null)
                false
            }

            "support" -> {
                showUserSettings("deeplink:support")
                false
            }

            "about" -> {
                showUserSettings("deeplink:about")
                false
            }

            else -> {
                false
            }
        }

    /**
     * Puts custom views on the four tabs the layout already declares, in the order inbox, editor,
     * publisher, more. It also sets the navigation graph and installs the listeners that drive
     * navigation.
     */
    @SuppressLint("InflateParams")
    private fun setupTabBar(
        tabBar: TabLayout,
        selectedTab: Int,
    ) {
        var lastTabSelectedPosition = 0
        // Always records position 0 at setup, whatever selectedTab is.
        fcAnalytics.track(tabSelectedEvent(lastTabSelectedPosition))
        val tabs = arrayOfNulls<TabItemBinding>(4)

        val startTab =
            TabItemBinding.inflate(LayoutInflater.from(this)).apply {
                tabIcon.isVisible = true
                tabIcon.text = "\ue602"
                tabImage.isVisible = false
                tabLabel.text = resources.getString(StyleIds.inboxTab)
                tabBadge.isVisible = false
            }

        val publisherTab =
            TabItemBinding.inflate(LayoutInflater.from(this)).apply {
                tabIcon.isVisible = true
                tabIcon.text = "\ue946"
                tabImage.isVisible = false
                tabLabel.text = resources.getString(PostReviewStrings.publisherTab)
                tabBadge.isVisible = false
            }

        val dalteBexTab =
            TabItemBinding.inflate(LayoutInflater.from(this)).apply {
                tabImage.isVisible = true
                tabImage.setImageResource(PostReviewIcons.dalteBex)
                tabLabel.text = resources.getString(PostReviewStrings.dalteBexTab)
                tabIcon.isVisible = false
                tabBadge.isVisible = false
            }

        val moreTab =
            TabItemBinding.inflate(LayoutInflater.from(this)).apply {
                tabIcon.isVisible = true
                tabIcon.text = getString(IconGlyphs.more)
                tabImage.isVisible = false
                tabLabel.text = resources.getString(AppStrings.moreTab)
                tabBadge.isVisible = false
            }
        tabs[0] = startTab
        tabs[1] = dalteBexTab
        tabs[2] = publisherTab
        tabs[3] = moreTab
        // From here on, unread counts from the observer in onCreate update the More tab's badge.
        tabBadgeUpdater = { count -> updateMoreTabBadge(moreTab, count) }

        // Clearing the selection makes the later select of selectedTab fire onTabSelected rather
        // than a reselect, so the first navigation happens.
        tabBar.selectTab(null)

        (0 until 4).forEach { index ->
            val customTab = tabs[index]!!

            if (tabBar.selectedTabPosition == index) {
                customTab.tabIcon.setTextColor(getColor(ColorResources.tabSelected))
                customTab.tabLabel.setTextColor(getColor(ColorResources.tabSelected))
            }

            val tabLayoutTab: TabLayout.Tab? = tabBar.getTabAt(index)
            if (tabLayoutTab != null) {
                tabLayoutTab.setCustomView(customTab.root)
            }
        }

        val currentNavController =
            supportFragmentManager.findFragmentById(DalteBexPreset.navHostFragment) as NavHostFragment
        val navController = currentNavController.navController
        // The graph is set only here, so nothing navigates through the host before the tab bar
        // exists.
        navController.setGraph(NavigationGraphs.main)

        var dalteBexOnBackstack = false

        // When the editor preview leaves the back stack, the tab used before it is selected again.
        // Tab 1 never becomes lastTabSelectedPosition, so this returns to inbox, publisher or
        // More.
        navController.addOnDestinationChangedListener { controller, _, _ ->
            val entryFromTimeline = dalteBexOnBackstack
            val isDalteBex = tryNavigate(controller, DalteBexIds.dalteBexPreviewFragment)

            if (isDalteBex.not() && entryFromTimeline) {
                tabBar.getTabAt(lastTabSelectedPosition)?.select()
            }

            dalteBexOnBackstack = isDalteBex
        }

        tabBar.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Set just before the menu callback selects tab 3 itself, so that selection does
                // not reopen the menu; the next select or reselect clears it.
                private var menuSuppressed = false

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Tapping More while it is already shown as selected opens the menu again.
                    if (tab.position == 3 && !menuSuppressed) {
                        CustomMenuManager.showMenu(this@MainActivity, legacyThemeConfigurationStore)
                    }
                    menuSuppressed = false
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Every tab got a custom view in the loop above, which this bind relies on.
                    val tabBinding = TabItemBinding.bind(tab.customView!!)
                    tabBinding.tabIcon.setTextColor(getColor(ColorResources.tabSelected))
                    tabBinding.tabLabel.setTextColor(getColor(ColorResources.tabSelected))

                    when (tab.position) {
                        0 -> {
                            menuSuppressed = false
                            lastTabSelectedPosition = tab.position
                            addViewToFcHeaderBottomBarContainer(null)
                            navController.navigate(
                                EngagementIds.inboxFragment,
                                null,
                                navOptions { popUpTo(DalteBexPreset.homeDestination) },
                            )
                        }

                        1 -> {
                            menuSuppressed = false
                            showDalteBexEditor()
                        }

                        2 -> {
                            menuSuppressed = false
                            lastTabSelectedPosition = tab.position
                            navController.navigate(
                                PublisherIds.publisherFragment,
                                null,
                                navOptions { popUpTo(DalteBexPreset.homeDestination) },
                            )
                        }

                        3 -> {
                            if (!menuSuppressed) {
                                // Trace: tapping More selects the previous tab back at once, which
                                // re-runs that tab's branch, and then shows the menu. The menu
                                // callback marks 3 as last, sets the flag and selects More, and
                                // the early return below then skips expanding, saving and
                                // tracking.
                                activityMainBinding.navigationTabLayout.getTabAt(lastTabSelectedPosition)?.select()
                                CustomMenuManager.showMenuForTab(this@MainActivity, legacyThemeConfigurationStore) {
                                    lastTabSelectedPosition = 3
                                    menuSuppressed = true
                                    tabBar.getTabAt(3)?.select()
                                }
                            } else {
                                menuSuppressed = false
                                return
                            }
                        }
                    }
                    scheduleAppBarExpand()

                    // Only tabs 0 and 2 are remembered, because 1 opens the editor and 3 opens a
                    // menu.
                    if (tab.position != 3 && tab.position != 1) {
                        lastTabSelectedPosition = tab.position
                        saveSelectedTab(tab.position)
                    }

                    if (tab.position != 3) {
                        fcAnalytics.track(tabSelectedEvent(tab.position))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val tabBinding = TabItemBinding.bind(tab.customView!!)
                    tabBinding.tabIcon.setTextColor(this@MainActivity.colorFromAttr(ThemeColors.tabUnselected))
                    tabBinding.tabLabel.setTextColor(this@MainActivity.colorFromAttr(ThemeColors.tabUnselected))
                }
            },
        )

        val currentUser = userStore.currentProfile
        // The first selection waits for a persisted profile. The collector then runs for the
        // activity's life, and later emissions only reselect, which does nothing for the saved
        // tabs.
        if (currentUser != null && currentUser.isPersisted()) {
            tabBar.getTabAt(selectedTab)?.select()
        } else {
            lifecycleScope.launch {
                userStore.profileFlow.collect { user ->
                    if (user?.isPersisted() == true) {
                        tabBar.getTabAt(selectedTab)?.select()
                    }
                }
            }
        }
        // Set after all listeners exist, so navigateToTab builds the tab bar once.
        tabBarInitialized = true
    }

    private fun configureHeader(
        currentFilterName: String,
        type: HeaderType,
    ) {
        // Replaces the previous listener, so the tap action always matches the latest header type.
        activityMainBinding.headerContainer.setOnClickListener { view ->
            when (type) {
                HeaderType.ENGAGEMENT -> {
                    InboxFragment.showInboxPicker(this@MainActivity, legacyThemeConfigurationStore, userStore)
                }

                HeaderType.PUBLISHER -> {
                    PublisherFragment.showFilterPicker(this@MainActivity, legacyThemeConfigurationStore, fcAnalytics)
                }

                HeaderType.CUSTOM_MODULES -> {
                    CustomMenuManager.showMenu(this@MainActivity, legacyThemeConfigurationStore)
                }
            }
        }

        val toolbarPaddingTop: Int =
            if (type == HeaderType.CUSTOM_MODULES) {
                // Example: on a screen with density 3.0, 24 dp gives 72 px; toInt truncates any
                // fraction.
                TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        this@MainActivity.getResources().displayMetrics,
                    ).toInt()
            } else {
                0
            }

        activityMainBinding.fragmentContainer
            .setPadding(
                activityMainBinding.fragmentContainer.paddingLeft,
                toolbarPaddingTop,
                activityMainBinding.fragmentContainer.paddingRight,
                activityMainBinding.fragmentContainer.paddingBottom,
            )

        activityMainBinding.headerTitle.text = currentFilterName
    }

    private fun showDalteBexEditor(
        asset: String? = null,
        caption: String? = null,
    ) {
        // Runs on the main dispatcher, so calls from the JavaScript bridge and from onCreate both
        // navigate on the UI thread.
        lifecycleScope.launch {
            val filter = userStore.currentFilter
            // From the host fragment: a shared image comes in onCreate, before the host's view holds the controller.
            val navController = (supportFragmentManager.findFragmentById(DalteBexPreset.navHostFragment) as NavHostFragment).navController
            // Without a current filter, nothing opens.
            if (filter != null) {
                navController.navigate(PresetFactory.create(caption, asset))
            }
        }
    }

    private fun showUserSettings(deeplinkTarget: String?) {
        // The tag check keeps repeated deep links or taps from stacking a second settings overlay.
        if (supportFragmentManager.findFragmentByTag("USER_SETTINGS_FRAGMENT") == null) {
            val settingsFragment =
                SettingsFragment().apply {
                    if (deeplinkTarget != null) {
                        setDeeplinkTarget(deeplinkTarget)
                    }
                }

            // The overlay sits in its own container above the navigation host and goes on the
            // "MAIN_STACK" entry, so back or handleIntent's inclusive pop removes it.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    AnimationResources.slideIn,
                    AnimationResources.slideOut,
                    AnimationResources.slideIn,
                    AnimationResources.slideOut,
                ).add(DalteBexPreset.overlayContainer, settingsFragment, "USER_SETTINGS_FRAGMENT")
                .addToBackStack("MAIN_STACK")
                .commit()
        }
    }

    /**
     * Only checks whether the id is on the back stack; getBackStackEntry throws when it is not,
     * and any Throwable counts as absent.
     */
    private fun tryNavigate(
        navController: NavController,
        id: Int,
    ): Boolean =
        try {
            navController.getBackStackEntry(id)
            true
        } catch (ignored: Throwable) {
            false
        }

    private suspend fun connectFCAnalytics(
        user: User,
        identity: Identity,
    ) {
        val appIntegration = appIntegrationsRepository.getAppIntegration()
        // Reset first so analytics carries no earlier user's ids. The owner is still set even when
        // the integration fetch fails.
        fcAnalytics.reset()
        fcAnalytics.setUserId(user.getId())

        if (appIntegration.isSuccess) {
            appIntegration.getOrNull()?.intercomUserID?.let {
                fcAnalytics.setIntercomUserId(it)
            }
        } else {
            AppLogger.error(appIntegration.exceptionOrNull(), "Error fetching app integration")
        }
        fcAnalytics.setOwner(identity.owner.id.toString(), identity.owner.name)
    }

    private suspend fun updateUser(
        user: User,
        identity: Identity,
    ) {
        // A profile that is not persisted leaves the header, analytics and headers unchanged.
        if (user.isPersisted().not()) {
            return
        }

        activityMainBinding.userComposeView.setContent {
            UserHeader(user, identity, this@MainActivity)
        }

        // Fades the header in over 300 ms, except in fullscreen, where onFullscreenChanged
        // restores it on exit.
        if (!fullscreenActive) {
            activityMainBinding.collapsingToolbarContainer.visible(300L)
        }

        connectFCAnalytics(user, identity)

        // The crash-reporting user id is the user's email, replacing whichever user was set
        // before.
        Firebase.crashlytics.setUserId(user.getEmail())

        try {
            // The identity header joins the shared map next to Authorization, so media and web
            // requests carry it.
            MediaConfig.headers["x-fcld-user-identity"] = identity.id.toString()
        } catch (exception: Exception) {
            AppLogger.error(exception, "Error while updating user.")
        }
    }

    private fun onLogout() {
        // Cleared first so onNewIntent ignores intents that arrive while the cleanup runs.
        hasSession = false

        // Analytics reset and reminder cancellation run on IO, then the redirect goes back to the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            fcAnalytics.reset()
            fcAnalytics.clearUser()

            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("publisher_reminder")

            withContext(Dispatchers.Main) {
                redirectToWelcome()
            }
        }
    }

    private fun redirectToWelcome() {
        val intent =
            Intent(this, WelcomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        // Finishes this activity and those below it with the same affinity, so back from welcome
        // cannot return here.
        finishAffinity()

        startActivity(intent)
    }

    /**
     * Starts a new instance carrying the extra. onCreate then reopens the settings, and onResume
     * skips the update check.
     */
    private fun recreateActivity() {
        val intent =
            Intent(this, MainActivity::class.java).apply {
                putExtra("RECREATED_FROM_USER_SETTINGS", true)
            }

        // Fade animations replace the default transition for the finish and restart.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
        startActivity(intent)
    }

    private fun updateMoreTabBadge(
        moreTabViewBinding: TabItemBinding,
        i: Int,
    ) {
        // Example: a count of 3 shows "3"; 0 or any negative count hides the badge and keeps its
        // layout space.
        if (i > 0) {
            moreTabViewBinding.tabBadge.apply {
                isVisible = true
                text = i.toString()
            }
        } else {
            moreTabViewBinding.tabBadge.apply {
                isInvisible = true
            }
        }
    }

    /**
     * Does nothing until setupTabBar replaces it, so a count delivered before the tab bar exists
     * is dropped and shows only on the next change.
     */
    private var tabBadgeUpdater: (Int) -> Unit = ::ignoreTabBadge

    private fun ignoreTabBadge(i: Int) {
    }

    companion object {
        // The settings as the header's avatar opens them (ContentComposable).
        fun runShowUserSettings(activity: MainActivity, deeplinkTarget: String?) = activity.showUserSettings(deeplinkTarget)

        // DrawerStateCollector's: the header, analytics and crash-reporting user of a user and identity; and a
        // stored user left with no identities is logged out as the settings do it (the cleared token ends here).
        suspend fun runUpdateUser(activity: MainActivity, user: User, identity: Identity) = activity.updateUser(user, identity)

        /**
         * Clears the profile store before the credentials; clearing the credentials is what leads
         * to onLogout.
         */
        suspend fun runLogout(activity: MainActivity) {
            activity.userStore.reset()
            activity.credentialsStore.clear()
        }

        /**
         * Chooses the header's tap action and whether the fragment container gets the 24 dp top
         * padding.
         */
        private enum class HeaderType {
            ENGAGEMENT,
            PUBLISHER,
            CUSTOM_MODULES,
        }
    }
}
