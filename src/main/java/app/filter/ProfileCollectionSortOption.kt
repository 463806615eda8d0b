package app.filter

import n4.x_2

/**
 * Sort field and direction for collections of Profile type objects.
 */
data class ProfileCollectionSortOption(
  val by: x_2<ProfileSortField> = x_2.a_2,
  val dir: x_2<SortOrder> = x_2.a_2,
)
