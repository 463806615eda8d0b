/*
 * Maps sort-direction strings to enum constants, falling back to UNKNOWN__ for unrecognized
 * values, and exposes an Apollo GraphQL enum descriptor.
 */
package app.filter

import com.apollographql.apollo.api.EnumType


enum class SortOrder(val rawValue: String) {
    ASC("ASC"),
    DESC("DESC"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "asc" yields UNKNOWN__, not ASC.
         */
        fun fromRawValue(rawValue: String): SortOrder = SortOrder.values().firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__

        // Enum type descriptor listing the known raw values (UNKNOWN__ excluded)
        val type: EnumType = EnumType(
            "SortOrder",
            listOf(
                "ASC",
                "DESC",
            )
        )
    }
}
