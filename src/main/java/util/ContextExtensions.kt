package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity behind a (possibly wrapped) context, such as a Hilt fragment's context. */
fun Context.findActivity(): Activity {
    // Unwraps each ContextWrapper until an activity is reached.
    var context = this
    while (context !is Activity) {
        // A chain that ends without an activity throws ClassCastException here.
        context = (context as ContextWrapper).baseContext
    }
    return context
}
