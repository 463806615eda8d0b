package app.filter

import n4.x_2

/**
 * Operator and comparison values for filtering collections of
 * Profile type objects.
 */
data class ProfileCollectionFilterOption(
  val name: List<ProfileFilterField>,
  val type: FilterOp,
  val value: x_2<List<String>> = x_2.a_2,
  val valueIn: x_2<List<List<String>>> = x_2.a_2,
)
