package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.Serializable

/**
 * Data structure used to hydrate post preview
 */
@Serializable
data class PreviewablePost(
  val profile: PreviewableProfile? = null,
  val message: String = "",
  val assets: List<PreviewableAsset> = emptyList(),
  val channel: String = "",
  val details: PreviewableDetails? = null,
  val messageIsTruncated: Boolean = false,
  val darkMode: Boolean = false,
  val locale: String = "en",
)
