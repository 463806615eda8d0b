package app.settings.analytics

import app.analytics2.AnalyticsEvent
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Tracked when the user confirms the logout in the settings. */
fun logoutEvent(username: String) = AnalyticsEvent("Logout", buildJsonObject { put("username", username) })
