package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem

/**
 * Interface for the information that is needed to display a scheduled post.
 * All social media network-specific classes implement this interface.
 */
interface SocialPost {
	/**
	 * Implementations return a fixed lowercase network name, such as "twitter" or "xing".
	 */
	val networkString: String
	// TODO create profiles abstract a class of its own
	val profiles: List<Any>
	val message: String?
	val type: PostType
	/**
	 * Each network class maps this from its own serialized media list.
	 */
	val mediaItems: List<MediaItem>
	val websiteLink: String?

	enum class PostType {
		// Every implementation returns this single value.
		STATUS // todo remove, only one type
	}
}
