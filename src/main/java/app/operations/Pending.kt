/*
 * Identified message with no data and a null id; instances compare by identity.
 */
package app.operations

class Pending : Identified {
    override val id: String? = null
}
