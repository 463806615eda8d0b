package app.legacytheme

import android.content.Context
import app.theme.ThemeConfigStore

/** The theme choices of the older theme setting. */
enum class ThemeChoice { LIGHT, DARK, AUTO }

/**
 * The older theme setting, which the settings keep in step with the theme mode; the menus and pickers
 * that MainActivity opens with it read the theme mode through it.
 */
class LegacyThemeConfigurationStore(context: Context) : ThemeConfigStore(context) {
    /**
     * The setting has its own file. isEnabled stays false until something writes its key.
     */
    private val preferences = context.getSharedPreferences("legacy_theme_prefs", Context.MODE_PRIVATE)

    /** Whether the older theme's look is switched on (its pictures and colours on the inbox). */
    val isEnabled: Boolean get() = preferences.getBoolean(KEY_ENABLED, false)

    fun setTheme(choice: ThemeChoice) {
        // The choice is stored as its ordinal, so reordering ThemeChoice changes what saved values
        // mean.
        preferences.edit().putInt(KEY_THEME, choice.ordinal).apply()
    }

    private companion object {
        const val KEY_THEME = "theme"
        const val KEY_ENABLED = "enabled"
    }
}
