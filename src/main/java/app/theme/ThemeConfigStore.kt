/*
 * Persists the chosen ThemeMode as its ordinal in private SharedPreferences and republishes it
 * through modeFlow. saveMode writes the value, the registered change listener reads it back into
 * modeState, and isDarkMode resolves the stored mode, checking the system night setting for AUTO.
 */
package app.theme

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

open class ThemeConfigStore(private val context: Context) {
    private val preferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
    /**
     * A missing key reads as 0, which fromOrdinal maps to AUTO.
     */
    private val modeState = MutableLiveData(ThemeMode.fromOrdinal(preferences.getInt(KEY_THEME_MODE, 0)))
    val modeFlow: LiveData<ThemeMode> = modeState
    private val darkFlow: LiveData<Boolean> = modeFlow.map {
        when (readMode()) {
            ThemeMode.AUTO -> isSystemInDark()
            ThemeMode.DARK -> true
            ThemeMode.LIGHT -> false
        }
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, and an
     * unreferenced lambda could be collected and stop receiving changes.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs, key ->
        onPreferenceChanged(sharedPrefs, key)
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Keeps only the night bits of uiMode, so the UI-type bits stored in the same int don't affect
     * the comparison.
     */
    private fun isSystemInDark(): Boolean = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun onPreferenceChanged(
        preferences: SharedPreferences,
        key: String?,
    ) {
        // Changes to other keys are ignored, and a null key matches no branch either.
        when (key) {
            KEY_THEME_MODE -> {
                modeState.value = ThemeMode.fromOrdinal(preferences.getInt(KEY_THEME_MODE, 0))
            }
        }
    }

    fun readMode(): ThemeMode = ThemeMode.fromOrdinal(preferences.getInt(KEY_THEME_MODE, 0))

    fun isDarkMode(): Boolean = when (readMode()) {
        ThemeMode.AUTO -> isSystemInDark()
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
    }

    /**
     * commit writes synchronously and returns whether it succeeded; the listener then pushes the
     * new mode to modeFlow.
     */
    fun saveMode(configuration: ThemeMode): Boolean {
        return preferences.edit()
            .putInt(KEY_THEME_MODE, configuration.ordinal)
            .commit()
    }

    companion object {
        private const val KEY_PREFERENCES = "theme_config_prefs"
        private const val KEY_THEME_MODE = "theme_config"
    }
}
