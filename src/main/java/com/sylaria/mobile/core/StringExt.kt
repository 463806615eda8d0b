package com.sylaria.mobile.core

import timber.log.Timber

/** Logs this text as an error under [tag]. */
fun String.logError(tag: String, e: Throwable) {
    // Timber takes the throwable first; this text becomes the log message.
    Timber.tag(tag).e(e, this)
}

/** [then] applied to this text when [condition] holds, else [otherwise]. */
inline fun String.applyIf(condition: Boolean, then: String.() -> String, otherwise: String.() -> String): String =
    if (condition) then() else otherwise()
