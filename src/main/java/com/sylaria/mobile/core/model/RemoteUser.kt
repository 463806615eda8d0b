/*
 * Holds a user record decoded from JSON, with each property bound to its snake_case key through
 * SerializedName, including a nested uid wrapper and a list of nullable identities.
 */
package com.sylaria.mobile.core.model

import app.identity.RemoteIdentity
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class, so Gson's reflection still finds
 * the fields; isActive has no default, so every Kotlin construction must pass it.
 */
@Keep
data class RemoteUser(
    @SerializedName("id") val id: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("wants_newsletter") val wantsNewsLetter: Boolean = true,
    @SerializedName("date_format") val dateFormat: String = "mediumDate",
    @SerializedName("week_starts_on") val weekStartsOn: String = "su",
    @SerializedName("is_sso_user") val isSSOUser: Boolean = false,
    @SerializedName("email_address") val email: String = "",
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("culture") val culture: String = "",
    @SerializedName("timezone") val timezone: String = "",
    @SerializedName("salutation") val salutation: String = "",
    @SerializedName("last_login") val lastLogin: String = "",
    @SerializedName("uuid") val uuid: RemoteUserUUID = RemoteUserUUID(uid = ""),
    @SerializedName("identities") val identities: List<RemoteIdentity?> = listOf()
)
