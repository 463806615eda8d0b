/*
 * Identified message that carries a thrown error and always has a null id.
 */
package app.operations

class Failure(
    val cause: Throwable,
) : Identified {
    override val id: String? = null
}
