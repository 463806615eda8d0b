/*
 * Identified message pairing an id with a map whose type rules out null.
 */
package app.operations

class ValidatedTaggedPayload(override val id: String?, val payload: Map<String, Any?>) : Identified {
}
