/*
 * Holds a customer parsed by Gson; the nested uuid object carries its uid string.
 */
package app.identity

import com.google.gson.annotations.SerializedName

data class RemoteCustomer(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("uuid")
    val uuid: RemoteCustomerUUID = RemoteCustomerUUID()
)
