/*
 * Decodes a Xing company from xng_-prefixed JSON keys and exposes it through TabLabels.
 */
package com.sylaria.mobile.publisher.data

import app.publisher.filter.TabLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class XingCompany : TabLabels {
    /**
     * id is decoded from the plain id key and is what description reports, not xngID.
     */
    var id: Long = 0
    @SerialName("xng_id") val xngID: String = ""
    @SerialName("xng_name") val displayName: String = ""
    @SerialName("xng_logo_url") val logoUrl: String = ""

    override val title get() = ""
    override val subtitle get() = ""
    override val icon get() = displayName
    override val label get() = logoUrl
    override val description get() = id.toString()
}
