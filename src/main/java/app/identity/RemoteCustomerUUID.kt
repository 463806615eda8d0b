/*
 * Wraps the uid string found inside a customer's nested uuid JSON object.
 */
package app.identity

import com.google.gson.annotations.SerializedName

data class RemoteCustomerUUID(
    @SerializedName("uid")
    val uid: String = ""
)
