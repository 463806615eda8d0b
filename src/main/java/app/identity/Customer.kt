package app.identity

/**
 * Represents the customer associated with the identity
*/
data class Customer(
    val id: Int = -1,
    val name: String = "",
    val uid: String = ""
)
