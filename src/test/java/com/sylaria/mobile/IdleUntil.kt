package com.sylaria.mobile

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds, for work that answers on other threads (the server replacement's
 * calls, Room, paging): fails after [timeoutMillis] with [message].
 */
fun idleUntil(timeoutMillis: Long = 20_000, message: () -> Any = { "timed out" }, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        // The deadline is checked only while the condition is false, so a met condition returns
        // without idling.
        check(System.currentTimeMillis() < deadline, message)
        shadowOf(Looper.getMainLooper()).idle()
        // The pause lets work on other threads progress between rounds.
        Thread.sleep(20)
    }
}
