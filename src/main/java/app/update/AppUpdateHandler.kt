/*
 * Decides, from a fetched remote configuration, whether to show a bottom sheet for maintenance, a
 * forced update, an optional update or the current version's release notes. checkForUpdate is the
 * entry point: it may show the maintenance sheet straight from stored values, otherwise it fetches
 * the configuration and hands it to handleAppUpdateConfigResponse and syncSentryConfig. The
 * response handler persists maintenance values, picks one sheet, and in most cases schedules a
 * main-thread timer that calls checkForUpdate again. The sheet's button callbacks either open the
 * store listing, dismiss the sheet, or trigger a refreshing check.
 */
package app.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.sylaria.mobile.app_update.models.AppUpdateConfig
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.StringResourceIds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLog
import app.sentry2.SentryConfigStore
import sheet.UpdateBottomSheet
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.status.StatusCard
import app.ui.status.StatusState
import java.util.Date
import java.util.concurrent.TimeUnit

class AppUpdateHandler(context: Context, private val appUpdateStore: AppUpdateStore,
    private val appConfigService: AppConfigService, private val themeConfigurationStore: ThemeConfigStore,
    private val sentryConfigStore: SentryConfigStore) {
    /**
     * Holds the single pending five-minute recheck; it is replaced each time a new timer is
     * scheduled.
     */
    private var timerHandler: Handler? = null
    private var bottomSheet: UpdateBottomSheet? = null
    /**
     * The cast runs at construction, so a Context that is not an AppCompatActivity fails with
     * ClassCastException.
     */
    private val activity = context as AppCompatActivity

    fun getHandler(): Handler? {
        return timerHandler
    }

    private fun handleAppUpdateConfigResponse(appUpdateConfig: AppUpdateConfig?) {
        val pInfo: PackageInfo? = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // A missing PackageInfo gives version 0, which the version comparisons below then use.
        val currentVersionCode: Int = pInfo?.longVersionCode?.toInt() ?: 0
        appUpdateConfig?.let {
            // These writes run in a coroutine, so they may finish after the branches below, which
            // read the config directly; checkForUpdate reads the stored values on later calls.
            activity.lifecycleScope.launch {
                appUpdateStore.storeIsMaintenanceInProgress(it.isMaintenanceEnabled)
                appUpdateStore.storeMaintenanceStartTime(it.maintenanceStart)
                appUpdateStore.storeMaintenanceEndTime(it.maintenanceEnd)
            }
            // Clears the loading state set by onUpdateClicked, and closes the sheet once
            // maintenance is over.
            if (UpdateBottomSheet.isSheetShowing()) {
                bottomSheet?.updateButton(showLoading = false, inPositiveButton = true)
                if (!it.isInMaintenance) {
                    bottomSheet?.dismiss()
                }
            }
            // Maintenance takes precedence over every update case, but no new sheet is stacked if
            // one is already showing.
            if (it.isInMaintenance && !UpdateBottomSheet.isSheetShowing()) {
                showAppUpdateBottomSheet(showUpdate = true)
            } else if (it.isForceUpdateRequired(currentVersionCode)) {
                // The positional true fills showRemindLater, so a forced update gets the
                // update-available state and a store-only button.
                showAppUpdateBottomSheet(
                    true, title = it.versionLabel, description = it.description
                )
            } else if (it.isUpdateAvailable(currentVersionCode)) {
                // The optional update sheet is shown at most once every five days
                activity.lifecycleScope.launch {
                    var lastUpdateBannerDisplayedTime =
                        appUpdateStore.optionalUpdateBannerDisplayedTime().first() ?: -1L
                    val diffInMillis = System.currentTimeMillis() - lastUpdateBannerDisplayedTime
                    var diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis)
                    // toDays truncates, so 5 days 20 hours gives 5 and is skipped; 6 full days
                    // gives 6 and shows the sheet.
                    if (lastUpdateBannerDisplayedTime == -1L || diffInDays > 5) {
                        appUpdateStore.storeOptionalUpdateBannerDisplayedTime(System.currentTimeMillis())
                        showAppUpdateBottomSheet(
                            showSkip = true, title = it.versionLabel, description = it.description
                        )
                    }
                }
            } else if (it.isCurrentVersion(currentVersionCode) && it.hasDescription) {
                // Show the release notes once per installed version
                activity.lifecycleScope.launch {
                    var lastInstalledAppVersion = appUpdateStore.savedAppVersion().first() ?: 0
                    // A changed version code stores the new code and always shows the notes;
                    // otherwise they show only if the shown flag was never set.
                    val isAppInstalledFresh = if (currentVersionCode != lastInstalledAppVersion) {
                        appUpdateStore.storeAppVersionCode(currentVersionCode)
                        true
                    } else {
                        !(appUpdateStore.isBannerShownForCurrentVersion().first() ?: false)
                    }
                    if (isAppInstalledFresh) {
                        appUpdateStore.storeIsBannerShownForCurrentVersion(true)
                        showAppUpdateBottomSheet(
                            showDismiss = true, title = it.versionLabel, description = it.description
                        )
                    }
                }
            }
            // Polling continues only while the app is usable; maintenance and forced updates stop
            // rescheduling.
            if (!it.isInMaintenance && !it.isForceUpdateRequired(currentVersionCode)) {
                scheduleTimerForUpdates()
            }
        }
    }

    private fun syncSentryConfig(config: AppUpdateConfig) {
        // Returns without change when any part of the DSN path is null.
        val newDsn = config.androidAppConfig?.sentryConfig?.dsn ?: return
        if (newDsn != sentryConfigStore.getSentryDsn()) sentryConfigStore.setSentryDsn(newDsn)
    }

    // Re-checks the update configuration five minutes from now
    private fun scheduleTimerForUpdates() {
        // Cancels any earlier pending recheck so at most one timer is waiting.
        if (timerHandler != null) {
            timerHandler?.removeCallbacksAndMessages(null)
            timerHandler = null
        }
        val handler = Handler(Looper.getMainLooper())
        timerHandler = handler
        // The delay is 5 × 60 × 1000 = 300,000 ms.
        handler.postDelayed(
            { runTimerCheck() }, 5 * 60 * 1000
        )
    }

    private fun runTimerCheck() {
        // The posted Runnable cannot suspend, so the check is launched in the activity's lifecycle
        // scope.
        activity.lifecycleScope.launch {
            checkForUpdate()
        }
    }

    private fun showAppUpdateBottomSheet(
        showRemindLater: Boolean = false,
        showSkip: Boolean = false,
        showDismiss: Boolean = false,
        showUpdate: Boolean = false,
        title: String = "",
        description: String = ""
    ) {
        val view = ComposeView(activity)
        view.setContent {
            AppTheme(themeConfigurationStore) {
                val status = StatusState()
                // Maintenance shows the error state, an update (forced or optional) the available
                // state, and release notes the up-to-date state.
                status.isError = showUpdate
                status.isUpdateAvailable = showRemindLater || showSkip
                status.isUpToDate = showDismiss
                status.message = title
                status.detail = description
                StatusCard(status)
            }
        }
        bottomSheet = UpdateBottomSheet(activity, view)
        if (showUpdate) {
            bottomSheet?.setPositiveButton(activity.getString(StringIds.updateNow)) { onUpdateClicked(it) }
        } else if (showRemindLater) {
            // A forced update leaves only the way to the store.
            bottomSheet?.setPositiveButton(activity.getString(StringIds.updateNow)) { onRemindLaterClicked(it) }
        } else if (showSkip) {
            bottomSheet?.setPositiveButton(activity.getString(StringIds.updateNow)) { onSkipClicked(it) }
            bottomSheet?.setNegativeButton(activity.getString(StringResourceIds.close)) { onCloseClicked(it) }
        } else if (showDismiss) {
            bottomSheet?.setPositiveButton(activity.getString(StringIds.dismiss)) { onDismissClicked(it) }
        }
        val fragmentManager = activity.supportFragmentManager
        // Showing a fragment after state is saved would throw, so the sheet is built but not
        // shown.
        if (fragmentManager.isStateSaved) {
            return
        }
        // The second argument is false for maintenance and forced updates and true for the
        // optional and release-notes sheets.
        bottomSheet?.show(fragmentManager, !(showUpdate || showRemindLater))
    }

    private fun onUpdateClicked(v: View) {
        // checkForUpdate(true) skips the stored-maintenance shortcut and fetches fresh config; the
        // response handler then resets this loading state.
        bottomSheet?.updateButton(showLoading = true, inPositiveButton = true)
        activity.lifecycleScope.launch {
            checkForUpdate(true)
        }
    }

    private fun onRemindLaterClicked(v: View) {
        openPlayStore()
    }

    private fun onSkipClicked(v: View) {
        openPlayStore()
    }

    private fun onCloseClicked(v: View) {
        bottomSheet?.dismiss()
    }

    private fun onDismissClicked(v: View) {
        bottomSheet?.dismiss()
    }

    private fun openPlayStore() {
        try {
            // Tries the market scheme first; if no activity handles it, the web listing is opened
            // instead.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=${activity.packageName}"
                    )
                )
            )
        }
    }

    /**
     * Runs without refresh from callers and the timer, and with refresh from the maintenance
     * sheet's button.
     */
    suspend fun checkForUpdate(refreshAppStatus: Boolean = false) {
        val isInMaintenanceMode = appUpdateStore.isMaintenanceInProgress().first() ?: false
        val maintenanceStartTimeStr: String = appUpdateStore.maintenanceStartTime().first() ?: ""
        // Maintenance is due once its stored start time has been reached
        val isMaintenanceNeedToStart = if (isInMaintenanceMode && maintenanceStartTimeStr.isNotEmpty()) {
            var maintenanceStartTime = DateFormatter.parseLocalDate(maintenanceStartTimeStr)
            val currentTime = Date()
            // True when now equals or is after the start, e.g. a 10:00 start at exactly 10:00
            // counts as due.
            !currentTime.before(maintenanceStartTime)
        } else false
        // A refresh always falls through to the network so the user can leave maintenance once it
        // ends.
        if (!refreshAppStatus && isMaintenanceNeedToStart) {
            showAppUpdateBottomSheet(showUpdate = true)
            return
        }
        try {
            val response = appConfigService.fetchConfig()
            // A null body is ignored, leaving any shown sheet and timer as they were.
            response.body()?.let {
                handleAppUpdateConfigResponse(it)
                syncSentryConfig(it)
            }
        } catch (e: Exception) {
            // Any fetch or handling failure is only logged; no sheet is shown and no new timer is
            // scheduled here.
            AppLog.error(e, "Error while trying to fetch app update configs.")
        }
    }
}
