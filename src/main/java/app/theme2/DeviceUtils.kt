/*
 * Decides whether Compose content renders dark. StoreProvider installs an app.theme
 * ThemeConfigStore, ThemeProvider reads it and republishes its observed mode, and isDarkComposable
 * turns that mode into a boolean. ThemeProvider must sit inside StoreProvider, and
 * isDarkComposable must sit inside ThemeProvider to see the saved mode.
 */
package app.theme2

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ThemeConfigStore
import app.theme.ThemeMode

/**
 * Without a ThemeProvider above, readers get AUTO and follow the system setting.
 */
private val LocalThemeMode = staticCompositionLocalOf { ThemeMode.AUTO }
private val LocalStore = staticCompositionLocalOf<ThemeConfigStore> {
    error("No store provided")
}

@Composable
fun ThemeProvider(content: @Composable () -> Unit) {
    val store = LocalStore.current
    // Starts from readMode() and updates whenever modeFlow emits; as a static local, a change
    // recomposes all of content.
    val dark = store.modeFlow.observeAsState(store.readMode())
    CompositionLocalProvider(LocalThemeMode provides dark.value, content = content)
}

@Composable
fun StoreProvider(store: ThemeConfigStore, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalStore provides store, content = content)
}

object DeviceUtils {
    fun isDarkTheme(context: Context): Boolean {
        // Builds a new store on each call.
        val store = ThemeConfigStore(context)
        return store.isDarkMode()
    }
}

@Composable
fun isDarkComposable(): Boolean {
    val mode = LocalThemeMode.current
    val dark = when (mode) {
        ThemeMode.AUTO -> isSystemInDarkTheme()
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
    }
    return dark
}

// A device whose smallest screen side is at least 600 dp.
fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
