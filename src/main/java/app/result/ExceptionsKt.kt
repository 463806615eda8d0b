package app.result

/**
 *
 * Non-fatal exceptions, compared to `fatal` ones, are errors that can typically be recovered.
 * They should be handled expressively and propagated upwards. `fatal` ones represent unrecoverable situations
 * that can trash current event-loop. `App Crashing` is one of those situations.
 */
fun isNonFatal(e: Throwable): Boolean = FatalErrors.isNonFatal(e)
