package app.haptics

/** Plays a haptic feedback of the given type (a value of [HapticConstants]). */
interface HapticPerformer {
  /**
   * The type is expected to be one of the HapticConstants values.
   */
  fun performHaptic(type: Int)
}
