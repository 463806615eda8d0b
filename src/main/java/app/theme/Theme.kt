/*
 * Lets Compose content read the theme mode through a composition local. provideThemeWithStore
 * supplies a ThemeConfigStore, ProvideTheme turns that store's modeFlow into state and publishes
 * the mode, and isDarkTheme resolves the mode to dark or light, following the system setting for
 * AUTO.
 */
package app.theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.isSystemInDarkTheme

private val LocalThemeMode = staticCompositionLocalOf { defaultMode() }
private val LocalThemeStore = staticCompositionLocalOf { defaultStore() }

private fun defaultMode(): ThemeMode = ThemeMode.AUTO

/**
 * Reading LocalThemeStore without a provider throws, so ProvideTheme must run inside
 * provideThemeWithStore.
 */
private fun defaultStore(): ThemeConfigStore = error("No store provided")

// Provides the store's current theme mode to the content and follows later changes to it.
@Composable
fun ProvideTheme(content: @Composable () -> Unit) {
    val store = LocalThemeStore.current
    // Seeding with readMode() gives the stored mode on the first composition, before the LiveData
    // delivers a value.
    val state = store.modeFlow.observeAsState(store.readMode())
    CompositionLocalProvider(LocalThemeMode provides state.readMode(), content)
}

private fun State<ThemeMode>.readMode(): ThemeMode {
    return value
}

@Composable
fun provideThemeWithStore(
    store: ThemeConfigStore,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalThemeStore provides store, content)
}

/**
 * Builds a fresh store from the context and reads the saved preference, so it works outside
 * composition.
 */
fun isDarkModeEnabled(context: Context): Boolean {
    return ThemeConfigStore(context).isDarkMode()
}

@Composable
fun isDarkTheme(): Boolean = when (LocalThemeMode.current) {
    ThemeMode.AUTO -> isSystemInDarkTheme()
    ThemeMode.DARK -> true
    ThemeMode.LIGHT -> false
}
