package app.identity

import com.google.gson.annotations.SerializedName

/**
 * Remote DTO class for identity JSON parsing
 */
data class RemoteIdentity(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("user_id")
    val userId: String = "",

    @SerializedName("is_active")
    val isActive: Boolean = true,

    @SerializedName("customer_id")
    val customerId: String = "",

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerializedName("default_module")
    val defaultModule: String = "publisher",

    @SerializedName("product_favorites")
    val productFavorites: List<String> = emptyList(),

    @SerializedName("customer")
    val customer: RemoteCustomer = RemoteCustomer(),

    @SerializedName("owner")
    val owner: RemoteIdentityOwner = RemoteIdentityOwner(),

    @SerializedName("img_url")
    val profileImageUrl: String = "",

    @SerializedName("uuid")
    val uuid: RemoteIdentityUUID = RemoteIdentityUUID(),

    @SerializedName("acm_permissions")
    val acmPermissions: Map<String, Boolean> = emptyMap(),

    @SerializedName("is_team_admin")
    val isTeamAdmin: Boolean = false,

    @SerializedName("is_company_admin")
    val isCompanyAdmin: Boolean = false
)
