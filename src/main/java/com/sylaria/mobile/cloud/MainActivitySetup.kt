package com.sylaria.mobile.cloud

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.identity.Identity
import app.identity.User
import kotlinx.coroutines.launch

// What MainActivity sets up once its layout is in place: the content resizes above the keyboard, and the
// "more" menu loads the links of each identity that is selected, and the user's loading errors show as toasts.
object MainActivitySetup {
    /**
     * Call once per activity instance, since each call launches another pair of observers.
     */
    fun setUp(activity: MainActivity) {
        KeyboardResizer.attach(activity)
        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch { CountObserverCoroutine(activity).run() }
        activity.lifecycleScope.launch { ErrorObserverCoroutine(activity).run() }
    }
}

// The header's avatar: the user's initials over the identity's picture, opening the settings when tapped.
@Composable
fun UserHeader(user: User, identity: Identity, activity: MainActivity) = ContentLambda(user, identity, activity).renderContent()
