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

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun getIcon(): String {
        return fbName
    }

    override fun getLabel(): String {
        // The label holds the Graph API picture URL for fbId, and an empty fbId leaves that path
        // segment empty.
        return "https://graph.facebook.com/v3.2/$fbId/picture?type=normal"
    }

    override fun getDescription(): String {
        return id.toString()
    }
}
