package app.result

/**
 * Rethrow the exception if it is fatal, otherwise return the exception unchanged.
 */
fun Throwable.rethrowIfFatal(): Throwable = apply { if (!isNonFatal(this)) throw this }
