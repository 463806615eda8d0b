/*
 * Serializable Xing post that exposes its content as the message and its companies as the
 * profiles. Network name and post type are fixed constants, and it never reports a website link.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.XingCompany
import kotlinx.serialization.Serializable

@Serializable
data class XingPost(
	// TODO remove defaults, replace with builder method
	val content: String = "",
	val companies: List<XingCompany> = listOf(),
	val id: String = "",
	override val mediaItems: List<MediaItem> = listOf(),
) : PlatformPost {
	override val profiles: List<XingCompany>
		get() = companies
	override val message: String
		get() = content
	override val networkString: String
		get() = "xing"
	override val type: PlatformPost.PostType
		get() = PlatformPost.PostType.STATUS
	override val websiteLink: String?
		get() = null
	/**
	 * Emptiness depends only on the text, so a post with companies or media but empty content is
	 * still empty.
	 */
	override fun isEmpty() = content.isEmpty()
}
