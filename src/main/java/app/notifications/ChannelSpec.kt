/*
 * Holds a notification channel's id and the string resources for its name and description.
 */
package app.notifications

import androidx.annotation.StringRes

class ChannelSpec(
	val channelId: String,
	@field:StringRes val channelNameResource: Int,
	@field:StringRes val channelDescriptionResource: Int
)
