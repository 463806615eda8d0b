/*
 * Identified message holding only the id given at construction, which may be null.
 */
package app.operations

class Tagged(override val id: String?): Identified {
}
