/*
 * Holds the owner of an identity as parsed by Gson, with each id kept as a string and isActive
 * defaulting to true.
 */
package app.identity

import com.google.gson.annotations.SerializedName

data class RemoteIdentityOwner(
    @SerializedName("customer_id")
    val customerId: String = "",

    @SerializedName("user_identity_id")
    val userIdentityId: String = "",

    @SerializedName("display_name")
    val displayName: String = "",

    @SerializedName("is_active")
    val isActive: Boolean = true,

    @SerializedName("id")
    val id: String = ""
)
