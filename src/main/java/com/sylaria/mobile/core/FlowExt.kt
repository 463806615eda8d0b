/*
 * Launches a coroutine in the owner's lifecycleScope that runs block each time the lifecycle
 * reaches STARTED and cancels it when the lifecycle drops below STARTED. Both functions do the
 * same; the second is called on the owner.
 */
package com.sylaria.mobile.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun repeatOnLifecycleStarted(lifecycleOwner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/** The same, called on the owner. */
@JvmName("repeatOnLifecycleStartedOn")
fun LifecycleOwner.repeatOnLifecycleStarted(block: suspend CoroutineScope.() -> Unit) = repeatOnLifecycleStarted(this, block)
