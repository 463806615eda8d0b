/*
 * Serializable request body whose tagId is encoded under the key "tag".
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeTagRequest(@SerialName("tag") val tagId: Int)
