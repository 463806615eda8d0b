package com.sylaria.mobile.publisher.data

import app.publisher.filter.TabLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One connected LinkedIn organization.
 *
 * Field names map to the snake_case JSON via explicit `@SerialName`.
 *
 * Implements [TabLabels] so this model can be shown directly as a
 * list/picker row.
 */
@Serializable
data class LinkedInCompany(
    /** Profile id — exposed as [description]. */
    val id: Int = 0,
    @SerialName("lnk_id") val linkedInId: String = "",
    @SerialName("display_name") val displayName: String = "",
    @SerialName("lnk_name") val lnkName: String = "",
    /** The organization's logo URL (`lnk_square_logo_url`). */
    @SerialName("lnk_square_logo_url") val lnkProfileUrl: String = "",
) : TabLabels {

    /**
     * Always blank, matching the Instagram row, so both account kinds fill the same TabLabels
     * slots alike; the description here is the numeric id as text (0 when absent from the JSON),
     * not the lnk_id string.
     */
    override val title: String get() = ""

    /** The organization's name. */
    override val subtitle: String get() = lnkName

    /** The organization's display name. */
    override val icon: String get() = displayName

    /** The logo URL. */
    override val label: String get() = lnkProfileUrl

    /** The profile id as text. */
    override val description: String get() = id.toString()
}
