package app.connection

import qe.I_2

/**
 * Implementations expose the stream to read from until close is called.
 */
interface Connection {
    fun close()

    val stream: I_2
}
