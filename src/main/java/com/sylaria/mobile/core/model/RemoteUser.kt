package com.sylaria.mobile.core.model

import F5.RemoteIdentity
import Ha.JsonName
import androidx.annotation.Keep

/**
 * Every field except isActive has a default, so isActive must always be given when constructing.
 */
@Keep
data class RemoteUser(
    @JsonName("id") val id: String = "",
    @JsonName("username") val username: String = "",
    @JsonName("first_name") val firstName: String = "",
    @JsonName("last_name") val lastName: String = "",
    @JsonName("wants_newsletter") val wantsNewsLetter: Boolean = true,
    @JsonName("date_format") val dateFormat: String = "mediumDate",
    @JsonName("week_starts_on") val weekStartsOn: String = "su",
    @JsonName("is_sso_user") val isSSOUser: Boolean = false,
    @JsonName("email_address") val email: String = "",
    @JsonName("is_active") val isActive: Boolean,
    @JsonName("culture") val culture: String = "",
    @JsonName("timezone") val timezone: String = "",
    @JsonName("salutation") val salutation: String = "",
    @JsonName("last_login") val lastLogin: String = "",
    @JsonName("uuid") val uuid: RemoteUserUUID = RemoteUserUUID(uid = ""),
    @JsonName("identities") val identities: List<RemoteIdentity?> = listOf()
)
