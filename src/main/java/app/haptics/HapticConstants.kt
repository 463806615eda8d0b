package app.haptics

interface HapticConstants {
  companion object {
    val longPress: Int
      get() = HapticTypes.longPress
    val confirm: Int
      get() = HapticTypes.confirm

    // Turns a raw feedback constant into a haptic type value.
    fun identity(value: Int): Int = value

    /**
     * Compares two haptic type values by plain integer equality, so any two equal constants match.
     */
    fun isSameType(
      type: Int,
      other: Int,
    ): Boolean {
      return type == other
    }
  }
}
