/*
 * Identified message pairing a caller-given id with a nullable string-keyed map.
 */
package app.operations

class TaggedPayload(override val id: String?, val payload: Map<String, Any?>?) : Identified {
}
