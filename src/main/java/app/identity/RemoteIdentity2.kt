package app.identity

import Ha.c_2

/**
 * Equality and hash use only uid, so two instances with the same uid are interchangeable as map
 * keys.
 */
class RemoteIdentity2(
    @field:c_2("uid")
    private val uid: String = ""
) {

    fun getUid(): String {
        return uid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteIdentity2) return false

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
