package com.sylaria.mobile.publisher.data

import app.publisher.filter.TabLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One Pinterest board a pin is published to; fills the TabLabels slots as the other profiles do.
 */
@Serializable
data class PinterestBoard(
    val id: Int = 0,
    @SerialName("pnt_name") val displayName: String = "",
    @SerialName("pnt_image_url") val imageUrl: String = "",
) : TabLabels {
    /**
     * The name fills the icon slot, the image URL the label and the id the description; the title
     * and subtitle stay empty.
     */
    override val title get() = ""
    override val subtitle get() = ""
    override val icon get() = displayName
    override val label get() = imageUrl
    override val description get() = id.toString()
}
