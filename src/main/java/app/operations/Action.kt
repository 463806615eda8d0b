/*
 * Sealed kind of Message for actions, such as query and mutation requests.
 */
package app.operations

sealed interface Action : Message
