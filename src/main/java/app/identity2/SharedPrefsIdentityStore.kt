/*
 * Persists the identity id in private SharedPreferences and mirrors it into a StateFlow. Writes go
 * only to the preferences, and the change listener registered in init copies the stored value into
 * the flow, so observers see each write made to that key. The flow starts at -1, and init then
 * loads the stored value, or -1 when nothing is stored.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SharedPrefsIdentityStore(context: Context) : IdentityStore {
    companion object {
        private const val SHARED_PREFS_NAME_KEY = "identity_prefs"
        private const val IDENTITY_KEY = "key_identity_id"
    }

    private val prefs =
        context.getSharedPreferences(SHARED_PREFS_NAME_KEY, Context.MODE_PRIVATE)

    private val mutableIdentity: MutableStateFlow<Int> =
        MutableStateFlow(-1)//dont expose this

    private val identityFlow: StateFlow<Int> = mutableIdentity

    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == IDENTITY_KEY) {
                mutableIdentity.value = sharedPreferences.getInt(IDENTITY_KEY, -1)
            }

        }

    init {
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener)
        mutableIdentity.value = prefs.getInt(IDENTITY_KEY, -1)
    }



    override fun observeIdentityId(): StateFlow<Int> {
        return identityFlow
    }

    override fun currentIdentityId(): Int {
        return prefs.getInt(IDENTITY_KEY, -1)
    }

    @SuppressLint("ApplySharedPref")
    override fun setIdentityId(id: Int) {
        // commit writes synchronously, so a currentIdentityId call made right after this one
        // already reads the new id from the preferences.
        prefs.edit().putInt(IDENTITY_KEY, id).commit()
    }


}
