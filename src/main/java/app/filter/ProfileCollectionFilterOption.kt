package app.filter

import com.apollographql.apollo.api.Optional


/**
 * Operator and comparison values for filtering collections of
 * Profile type objects.
 */
data class ProfileCollectionFilterOption(
  val name: List<ProfileFilterField>,
  val type: FilterOp,
  val value: Optional<List<String?>?> = Optional.Absent,
  val valueIn: Optional<List<List<String?>?>?> = Optional.Absent,
)
