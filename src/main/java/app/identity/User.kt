/*
 * Holds a user's profile fields and identity list as read-only values, exposed through getters
 * plus a derived full name, initials and a persisted check. Equality, hashing and toString cover
 * every field, identities included, so two users with the same id but any other differing field
 * are unequal.
 */
package app.identity

class User(
    private val id: Int = 0,
    private val username: String = "",
    private val firstName: String = "",
    private val lastName: String = "",
    private val uid: String = "",
    private val email: String = "",
    private val culture: String = "",
    private val timezone: String = "",

    private val identities: List<Identity>
) {

    fun getCulture(): String {
        return culture
    }

    fun getEmail(): String {
        return email
    }

    fun getFirstName(): String {
        return firstName
    }

    /**
     * Joins first and last name with a space only when both are non-empty; otherwise returns
     * whichever one is set, or an empty string, so no stray space appears. Example: first "Ana",
     * last "" gives "Ana".
     */
    fun getFullName(): String {
        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            return "$firstName $lastName"
        } else if (firstName.isNotEmpty() && lastName.isEmpty()) {
            return firstName
        } else if (firstName.isEmpty() && lastName.isNotEmpty()) {
            return lastName
        } else {
            return ""
        }
    }

    fun getId(): Int {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (username != other.username) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (uid != other.uid) return false
        if (email != other.email) return false
        if (culture != other.culture) return false
        if (timezone != other.timezone) return false
        if (identities != other.identities) return false

        return true
    }

    fun getIdentities(): List<Identity> {
        return identities
    }

    fun getLastName(): String {
        return lastName
    }

    /**
     * Takes the first character of each non-empty name and concatenates them, keeping case as
     * stored: "Ana" and "Lee" give "AL", and an empty last name gives just "A".
     */
    fun getInitials(): String {
        val initialFirstName = if (firstName.isNotEmpty()) firstName[0].toString() else ""
        val initialLastName = if (lastName.isNotEmpty()) lastName[0].toString() else ""

        return "$initialFirstName$initialLastName"
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier hash over the same fields that equals compares, so equal users
        // hash alike.
        var result = id.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + culture.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + identities.hashCode()
        return result
    }


    fun getTimezone(): String {
        return timezone
    }

    fun getUid(): String {
        return uid
    }

    fun getUsername(): String {
        return username
    }

     /**
      * Treats only a positive id as saved; the default id of 0, or any negative id, counts as not
      * persisted.
      */
     fun isPersisted(): Boolean {
        return this.id > 0
    }

    override fun toString(): String {
        return "User(id=$id, username=$username, firstName=$firstName, lastName=$lastName, uid=$uid, email=$email, culture=$culture, timezone=$timezone, identities=$identities)"
    }
}
