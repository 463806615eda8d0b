package app.filter

import com.apollographql.apollo.api.Optional


/**
 * Operator and comparison values for filtering collections of
 * Owner type objects.
 */
data class OwnerCollectionFilterOption(
  val name: List<OwnerFilterField>,
  val type: FilterOp,
  val value: Optional<List<String?>?> = Optional.Absent,
  val valueIn: Optional<List<List<String?>?>?> = Optional.Absent,
)
