package app.filter

import n4.n_2

// 'AcmObjectType' enum values
enum class ObjectType(val rawValue: String) {
  PROFILE("PROFILE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    internal val descriptor: n_2 = n_2("AcmObjectType", listOf(
      "PROFILE"
    ))

    /**
     * Unmatched strings, including differently cased ones, map to UNKNOWN__ instead of throwing,
     * so newer values never fail parsing.
     */
    fun fromValue(rawValue: String): ObjectType = enumValues<ObjectType>().firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
