/*
 * Serializable Google account read from JSON keys such as network_id and picture_url. It is shown
 * through TabLabels with an empty title and subtitle, and its private id serves as the
 * description.
 */
package com.sylaria.mobile.publisher.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.publisher.filter.TabLabels

@Serializable
class GoogleAccount : TabLabels {
    private var id: Int = 0

    @SerialName("network_id")
    var networkId: String? = ""

    @SerialName("channel")
    var networkChannel: String? = ""

    @SerialName("network_identifier")
    var networkIdentifier: String? = ""

    @SerialName("name")
    var accountName: String? = ""

    @SerialName("picture_url")
    var profileImageUrl: String? = ""

    @SerialName("account_id_ext")
    var accountId: String? = ""

    override val title: String
        get() = ""

    override val subtitle: String
        get() = ""

    /**
     * Icon carries the account name and label carries the picture URL. Because a JSON null
     * overrides the empty default, each falls back to an empty string.
     */
    override val icon: String
        get() = accountName ?: ""

    override val label: String
        get() = profileImageUrl ?: ""

    override val description: String
        get() = id.toString()
}
