package app.result

import java.util.concurrent.CancellationException

/**
 * Cancellation and interruption count as fatal, so coroutine cancellation and thread interrupts
 * pass through instead of becoming a Left.
 */
internal object FatalErrors {
    /**
     * Returns true if the given exception is not fatal to the current execution. Fatal exceptions
     * should be allowed to propagate.
     */
    internal fun isNonFatal(t: Throwable): Boolean = (t is VirtualMachineError || t is ThreadDeath ||
            t is InterruptedException || t is LinkageError || t is CancellationException).not()
}
