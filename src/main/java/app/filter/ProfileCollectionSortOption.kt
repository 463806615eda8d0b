package app.filter

import com.apollographql.apollo.api.Optional


/**
 * Sort field and direction for collections of Profile type objects.
 */
data class ProfileCollectionSortOption(
  val by: Optional<ProfileSortField> = Optional.Absent,
  val dir: Optional<SortOrder> = Optional.Absent,
)
