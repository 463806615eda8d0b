package app.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.EmptyStateStrings
import app.resources.ResourceIds

/**
 * Describes the content of an empty list: a drawable, a drawable for dark mode, a title and a subtitle.
 */
data class EmptyListReason(
  @param:DrawableRes val drawableResource: Int = ResourceIds.noneDrawable,
  @param:DrawableRes val darkModeDrawableResource: Int = ResourceIds.noneDarkDrawable,
  @param:StringRes val titleResource: Int,
  @param:StringRes val subtitleResource: Int) {
  /**
   * Both presets share the same title and subtitle and differ only in their drawables, so
   * data-class equality tells them apart.
   */
  companion object {
    // None uses the default drawables.
    val None = EmptyListReason(
      titleResource = EmptyStateStrings.emptyTitle,
      subtitleResource = EmptyStateStrings.emptySubtitle
    )

    // Standard uses its own drawables.
    val Standard = EmptyListReason(
      drawableResource = ResourceIds.standardDrawable,
      darkModeDrawableResource = ResourceIds.standardDarkDrawable,
      titleResource = EmptyStateStrings.emptyTitle,
      subtitleResource = EmptyStateStrings.emptySubtitle
    )

  }
}
