/*
 * Identified message holding a nullable string-keyed map and always a null id.
 */
package app.operations

class Payload(
    val payload: Map<String, Any?>?,
) : Identified {
    override val id: String? = null
}
