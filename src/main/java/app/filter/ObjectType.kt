/*
 * Maps the GraphQL enum AcmObjectType, whose schema lists only PROFILE, to Kotlin constants.
 */
package app.filter

import com.apollographql.apollo.api.EnumType


// 'AcmObjectType' enum values
enum class ObjectType(val rawValue: String) {
  PROFILE("PROFILE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    internal val descriptor: EnumType = EnumType("AcmObjectType", listOf(
      "PROFILE"
    ))

    /**
     * Only the exact string "PROFILE" matches; "profile" or any other string returns UNKNOWN__.
     */
    fun fromValue(rawValue: String): ObjectType = enumValues<ObjectType>().firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
