/*
 * Persists the chosen ThemeMode as its ordinal under one key in a private preferences file and
 * mirrors it into LiveData. saveMode writes synchronously. The registered listener then sees the
 * key change and pushes the new mode into modeFlow. currentMode and isDarkMode read the
 * preferences directly rather than the LiveData.
 */
package app.theme2

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class ThemeConfigStore(context: Context) {
    private val appContext = context
    private val preferences = context.getSharedPreferences("theme_config_prefs", Context.MODE_PRIVATE)

    private val modeState = MutableLiveData(ThemeMode.fromOrdinal(preferences.getInt("theme_config", 0)))
    val modeFlow: LiveData<ThemeMode> = modeState

    private val isDarkState = Transformations.map(modeFlow) { mode -> resolveDark(mode) }

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly, so a listener
     * passed inline could be collected and stop firing.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs, key -> onPreferenceChanged(sharedPrefs, key) }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    val currentMode: ThemeMode
        get() = ThemeMode.fromOrdinal(preferences.getInt("theme_config", 0))

    val isDarkMode: Boolean
        get() = resolveDark(currentMode)

    private fun resolveDark(mode: ThemeMode): Boolean {
        return when (mode) {
            ThemeMode.DARK -> true
            ThemeMode.LIGHT -> false
            ThemeMode.AUTO -> isSystemDark()
        }
    }

    private fun isSystemDark(): Boolean {
        // Example: uiMode 33 masked with 48 gives 32, so dark; 17 gives 16, so not dark.
        val nightMode = appContext.resources.configuration.uiMode and 48
        return nightMode != 16 && nightMode == 32
    }

    /**
     * Stores the ordinal, so reordering ThemeMode's entries changes what saved values mean.
     * Returns commit's success flag.
     */
    fun saveMode(configuration: ThemeMode): Boolean {
        return preferences.edit()
            .putInt("theme_config", configuration.ordinal)
            .commit()
    }

    private fun onPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == "theme_config") {
            modeState.value = ThemeMode.fromOrdinal(prefs.getInt("theme_config", 0))
        }
    }

    companion object
}
