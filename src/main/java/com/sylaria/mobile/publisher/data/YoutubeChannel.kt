/*
 * Decodes a YouTube channel from yt_-prefixed JSON keys and exposes it through TabLabels, leaving
 * title and subtitle empty.
 */
package com.sylaria.mobile.publisher.data

import app.publisher.filter.TabLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class YoutubeChannel : TabLabels {
    var id: Long = 0
    @SerialName("yt_id") val ytID: String = ""
    @SerialName("yt_title") val ytTitle: String = ""
    @SerialName("yt_thumbnail_default") val ytThumbnailDefault: String = ""
    /**
     * displayName comes from the yt_forUsername key, not yt_title, and is what icon returns.
     */
    @SerialName("yt_forUsername") val displayName: String = ""

    override val title get() = ""
    override val subtitle get() = ""
    override val icon get() = displayName
    override val label get() = ytThumbnailDefault
    override val description get() = id.toString()
}
