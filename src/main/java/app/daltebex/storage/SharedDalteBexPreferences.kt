/*
 * Implements DalteBexPreferences over one SharedPreferences file: each getter reads its boolean
 * with a default of true, and each setter writes it with apply(), which saves asynchronously.
 */
package app.daltebex.storage

import android.content.SharedPreferences
import app.preferences.DalteBexPreferences

/**
 * Keeps the instant-post flags in the given preferences file; both start out true.
 */
class SharedDalteBexPreferences(private val sharedPreferences: SharedPreferences) : DalteBexPreferences {
    override fun isEnabled(): Boolean = sharedPreferences.getBoolean(KEY_ENABLED, true)

    override fun setEnabled(enabled: Boolean) = sharedPreferences.edit().putBoolean(KEY_ENABLED, enabled).apply()

    override fun isCardMediaEnabled(): Boolean = sharedPreferences.getBoolean(KEY_CARD_MEDIA_ENABLED, true)

    override fun setCardMediaEnabled(enabled: Boolean) =
        sharedPreferences.edit().putBoolean(KEY_CARD_MEDIA_ENABLED, enabled).apply()

    /**
     * Changing these key strings makes existing installs lose their saved values and read true
     * again.
     */
    private companion object {
        const val KEY_ENABLED = "daltebex_limited_options"
        const val KEY_CARD_MEDIA_ENABLED = "daltebex_onboarding_pending"
    }
}
