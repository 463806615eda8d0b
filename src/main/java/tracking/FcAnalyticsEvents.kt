/*
 * Builds the analytics events of the manual publish flow. Each function pairs a fixed event name
 * with a property map, which toJsonObject turns into the event's JSON properties.
 */
package tracking

import app.analytics2.AnalyticsEvent
import app.json.toJsonObject

/** The events of publishing an Instagram post by hand from the post details. */
object FcAnalyticsEvents {
    /**
     * The map keys, such as "open_profiles", are the property names the event carries. Counts and
     * the flag pass through unchanged.
     */
    fun manualProfilesDone(caption: String, profiles: Int, openProfiles: Int, automatic: Boolean) = AnalyticsEvent(
        "Manual Profiles Done",
        mapOf("caption" to caption, "profiles" to profiles, "open_profiles" to openProfiles, "automatic" to automatic).toJsonObject(),
    )

    fun downloadStarted(caption: String, profiles: Int, openProfiles: Int, mediaItems: Int) = AnalyticsEvent(
        "Manual Download Started",
        mapOf("caption" to caption, "profiles" to profiles, "open_profiles" to openProfiles, "media_items" to mediaItems).toJsonObject(),
    )

    /**
     * "media_items" holds the list of media names here, while downloadStarted uses the same key
     * for a count.
     */
    fun downloadFailed(caption: String, mediaNames: List<String>) = AnalyticsEvent(
        "Manual Download Failed",
        mapOf("caption" to caption, "media_items" to mediaNames).toJsonObject(),
    )
}
