/*
 * Stand-in for the crash-reporting SDK of com.google.firebase:firebase-crashlytics, which cannot
 * start under Robolectric (no Firebase app, no component registrars); that artifact is left out of
 * the pom. Only the members the app calls: it keeps the user id that crash reports would carry and
 * sends nothing.
 */
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    private var userId: String? = null

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        internal val instance = FirebaseCrashlytics()
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance
