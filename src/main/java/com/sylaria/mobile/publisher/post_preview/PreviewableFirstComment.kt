package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.Serializable

/**
 * Data that represents a first comment in the details pane
 */
@Serializable
data class PreviewableFirstComment(
  val name: String = "",
  val message: String = "",
)
