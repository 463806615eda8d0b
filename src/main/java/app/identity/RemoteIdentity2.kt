/*
 * Wraps one uid string that Gson reads from the JSON key "uid"; equality, hashing and text output
 * all use only that uid.
 */
package app.identity

import com.google.gson.annotations.SerializedName

/**
 * All-default parameters give a no-argument constructor.
 */
class RemoteIdentityUUID(
    @SerializedName("uid")
    private val uid: String = ""
) {

    fun getUid(): String {
        return uid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteIdentityUUID) return false

        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun toString(): String {
        return "RemoteIdentityUUID(uid=$uid)"
    }
}
