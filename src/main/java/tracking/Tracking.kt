/*
 * Adds FcAnalytics extensions that route the signed-in user to the analytics identity, to
 * IntercomHelper or to enrichment properties, and builds the tab-selection event.
 */
package tracking

import analytics.FcAnalytics
import app.analytics.IntercomHelper
import app.analytics2.AnalyticsEvent
import app.json.toJsonObject

/** The signed-in user: the analytics user id. */
fun FcAnalytics.setUserId(userId: Int) {
    // The numeric id is sent as its decimal string, so 42 becomes "42".
    identify(userId.toString())
}

/** The in-app messenger's user, from the app integrations. */
fun FcAnalytics.setIntercomUserId(userId: String) {
    IntercomHelper.loginUser(userId)
}

/** The selected identity's owner goes with every later event. */
fun FcAnalytics.setOwner(ownerId: String, ownerName: String) {
    // The two properties are added as a map, keyed owner_id and owner_name.
    addEnrichmentProperties(mapOf("owner_id" to ownerId, "owner_name" to ownerName))
}

fun FcAnalytics.clearUser() {
    IntercomHelper.logout()
}

/**
 * The tab index goes into the event's properties, so position 1 gives {"tab": 1}.
 */
fun tabSelectedEvent(position: Int) = AnalyticsEvent("Tab Selected", mapOf("tab" to position).toJsonObject())
