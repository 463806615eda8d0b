package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Options that set permissions and what information to show in the details pane
 */
@Serializable
data class PreviewableDetailsOptions(
  /** Show tags (initially hidden) */
  @SerialName("tags_visible") val tagsVisible: Boolean = false,

  /** Make tags draggable */
  @SerialName("tags_draggable") val tagsDraggable: Boolean = false,

  /** Make tags removable */
  @SerialName("tags_removable") val tagsRemovable: Boolean = false,
)
