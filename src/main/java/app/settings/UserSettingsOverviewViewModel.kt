/*
 * Exposes the user, identity and theme mode to a settings screen and performs logout and theme
 * changes. User and identity become StateFlows that start at null, and theme changes go to both
 * the current and the legacy store.
 */
package app.settings

import app.legacytheme.LegacyThemeConfigurationStore
import app.legacytheme.ThemeChoice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FcAnalytics
import app.identity.Identity
import app.identity.User
import app.identity2.OwnerRepository
import app.settings.analytics.logoutEvent
import app.theme.ThemeConfigStore
import app.theme.ThemeMode
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import session.ProfileRepository

class UserSettingsOverviewViewModel(
    private val userStore: OwnerRepository,
    private val credentialsStore: ProfileRepository,
    private val legacyThemeConfigurationStore: LegacyThemeConfigurationStore,
    private val themeConfigurationStore: ThemeConfigStore,
    private val fcAnalytics: FcAnalytics
) : ViewModel() {

    /**
     * Upstream collection stops five seconds after the last subscriber leaves, and the value is
     * null until the first emission.
     */
    val uiState: StateFlow<User?> = userStore.profileFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )
    val accountState: StateFlow<Identity?> = userStore.filterFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    val themeState = themeConfigurationStore.modeFlow

    fun logout() {
        viewModelScope.launch {
            // The username comes from the cached state, so with no collector or no user loaded yet
            // the event carries an empty string.
            fcAnalytics.track(logoutEvent(uiState.value?.getUsername().orEmpty()))
            userStore.reset()
            credentialsStore.clear()
        }
    }

    fun setTheme(config: ThemeMode) {
        themeConfigurationStore.saveMode(config)
        // Keep the legacy theme store in sync with the new configuration
        val themeChoice = when (config) {
            ThemeMode.LIGHT -> ThemeChoice.LIGHT
            ThemeMode.DARK -> ThemeChoice.DARK
            ThemeMode.AUTO -> ThemeChoice.AUTO
        }
        legacyThemeConfigurationStore.setTheme(themeChoice)
    }
}
