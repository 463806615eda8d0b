/*
 * Action with no data; as an object, it is a single shared instance.
 */
package app.operations

object Stopped : Action
