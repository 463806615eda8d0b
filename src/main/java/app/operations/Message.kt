package app.operations

/**
 * What the web-socket transport passes between its caller and its loop: an [Action] or an
 * [Identified] reply.
 */
sealed interface Message
