/*
 * Reads session settings from the application's manifest metadata; each property returns null when
 * its key is absent, letting callers tell an unset value from a configured one.
 */
package sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** SessionConfig for retrieving session related values from the app's manifest. */
internal class ManifestSessionConfig(context: Context) : SessionConfig {

  /**
   * Read once at construction; a missing metadata bundle is replaced with an empty one so the
   * getters below just see absent keys.
   */
  private val metaData =
    context.packageManager.getApplicationInfo(
      context.packageName,
      PackageManager.GET_META_DATA
    ).metaData ?: Bundle.EMPTY

  override val sessionsEnabled: Boolean?
    get() =
      if (metaData.containsKey(SESSIONS_ENABLED_KEY)) {
        metaData.getBoolean(SESSIONS_ENABLED_KEY)
      } else null

  override val restartTimeout: Duration?
    get() =
      if (metaData.containsKey(SESSIONS_RESTART_TIMEOUT_KEY)) {
        // The manifest value is taken as whole seconds; 1800 becomes a 30-minute Duration.
        val timeoutInSeconds = metaData.getInt(SESSIONS_RESTART_TIMEOUT_KEY)
        timeoutInSeconds.toDuration(DurationUnit.SECONDS)
      } else null

  override val samplingRate: Double?
    get() =
      if (metaData.containsKey(SESSIONS_SAMPLE_RATE_KEY)) {
        metaData.getDouble(SESSIONS_SAMPLE_RATE_KEY)
      } else {
        null
      }

  private companion object {
    const val SESSIONS_ENABLED_KEY = "firebase_sessions_enabled"
    const val SESSIONS_RESTART_TIMEOUT_KEY = "firebase_sessions_sessions_restart_timeout"
    const val SESSIONS_SAMPLE_RATE_KEY = "firebase_sessions_sampling_rate"
  }
}
