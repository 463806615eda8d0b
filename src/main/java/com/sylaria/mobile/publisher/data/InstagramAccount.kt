package com.sylaria.mobile.publisher.data

import app.publisher.filter.TabLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One connected Instagram account.
 *
 * Field names map to the snake_case JSON via explicit `@SerialName`.
 *
 * Implements [TabLabels] so this model can be shown directly as a
 * list/picker row.
 */
@Serializable
data class InstagramAccount(
    val id: Int = 0,
    @SerialName("remote_id") val remoteId: String = "",
    @SerialName("display_name") val displayName: String = "",
    @SerialName("ing_id") val instagramId: String = "",
    /** The account's profile-picture URL (`ing_profile_picture`). */
    @SerialName("ing_profile_picture") val profileImageUrl: String = "",
    @SerialName("ing_username") val username: String = "",
    /** Connection status code; mutable so callers can update it in place. */
    var status: Int = 0,
) : TabLabels {

    /**
     * The title slot is always blank for this row, so a picker shows only the handle, display
     * name, picture and remote id.
     */
    override val title: String get() = ""

    /** The @handle. */
    override val subtitle: String get() = username

    /** The human display name. */
    override val icon: String get() = displayName

    /** The profile-picture URL. */
    override val label: String get() = profileImageUrl

    /** The `remote_id` of the account. */
    override val description: String get() = remoteId

    /**
     * True only when status equals 3; because status is mutable, this reflects in-place updates on
     * the next read.
     */
    val isStatusThree: Boolean get() = status == 3
}
