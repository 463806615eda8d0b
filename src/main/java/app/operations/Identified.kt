/*
 * Sealed kind of Message whose messages carry an optional id string.
 */
package app.operations

sealed interface Identified : Message {
    val id: String?
}
