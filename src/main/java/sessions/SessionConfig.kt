package sessions

import kotlin.time.Duration

/** Session settings from one source; a null value means that source does not set it. */
internal interface SessionConfig {
  /**
   * Null leaves the setting to the next source.
   */
  val sessionsEnabled: Boolean?
  val restartTimeout: Duration?
  val samplingRate: Double?
}
