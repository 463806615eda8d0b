/*
 * Maps the GraphQL enum FilterOpEnum to Kotlin constants, each holding its wire string in
 * rawValue. fromValue turns a string back into a constant and falls back to UNKNOWN__ when nothing
 * matches.
 */
package app.filter

import com.apollographql.apollo.api.EnumType


// 'FilterOpEnum' enum values
enum class FilterOp(val rawValue: String) {
  LIKE("LIKE"),

  EQUALS("EQUALS"),

  IN("IN"),

  TOGGLE("TOGGLE"),

  LIKE_OR("LIKE_OR"),

  BETWEEN("BETWEEN"),

  NOT_EQUALS("NOT_EQUALS"),

  EQUALS_AND("EQUALS_AND"),

  GT("GT"),

  GT_NULL("GT_NULL"),

  GTE("GTE"),

  GTE_NULL("GTE_NULL"),

  LT("LT"),

  LT_NULL("LT_NULL"),

  LTE("LTE"),

  LTE_NULL("LTE_NULL"),

  BITMASK("BITMASK"),

  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The descriptor lists the schema values and leaves out UNKNOWN__, so that fallback is not
     * declared as a schema value.
     */
    internal val descriptor: EnumType = EnumType("FilterOpEnum", listOf(
      "LIKE",
      "EQUALS",
      "IN",
      "TOGGLE",
      "LIKE_OR",
      "BETWEEN",
      "NOT_EQUALS",
      "EQUALS_AND",
      "GT",
      "GT_NULL",
      "GTE",
      "GTE_NULL",
      "LT",
      "LT_NULL",
      "LTE",
      "LTE_NULL",
      "BITMASK"
    ))

    /**
     * Matching compares exact, case-sensitive strings, so "like" or "" yields UNKNOWN__ instead of
     * failing.
     */
    fun fromValue(rawValue: String): FilterOp = enumValues<FilterOp>().firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
