/*
 * Defines one DataStore Preferences string key, "authToken", that callers share to read and write
 * the same stored entry.
 */
package com.sylaria.mobile.core

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object AuthTokenKey {
    val authTokenKey: Preferences.Key<String> = stringPreferencesKey("authToken")
}
