/*
 * Serializable Facebook page read from fb_id and fb_name, shown through TabLabels with empty title
 * and subtitle.
 */
package com.sylaria.mobile.publisher.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.publisher.filter.TabLabels

@Serializable
class FacebookPage : TabLabels {
    private var id: Int = 0

    @SerialName("fb_id")
    var fbId = ""

    @SerialName("fb_name")
    var fbName = ""

    override val title: String
        get() = ""

    override val subtitle: String
        get() = ""

    override val icon: String
        get() = fbName

    /**
     * The picture address is built from fbId, so an empty fbId still gives an address.
     */
    override val label: String
        get() = "https://graph.facebook.com/v3.2/$fbId/picture?type=normal"

    override val description: String
        get() = id.toString()
}
