/*
 * Declares a closeable connection that exposes its incoming data as an okio Source.
 */
package app.connection

import okio.Source

interface Connection {
    fun close()

    val stream: Source
}
