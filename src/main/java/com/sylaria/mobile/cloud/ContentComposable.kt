/*
 * Draws a clickable 50 dp label from the user's initials and the identity's profile image URL. A
 * click calls MainActivity.runShowUserSettings with the activity given at construction and a null
 * second argument.
 */
package com.sylaria.mobile.cloud

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.identity.Identity
import app.identity.User
import app.ui.components.ClickableLabel

internal class ContentComposable(
    private val user: User,
    private val identity: Identity,
    private val activity: MainActivity
) {
    @Composable
    fun renderContent() {
        ClickableLabel(
            user.getInitials(),
            identity.profileImageUrl,
            { retryAction(activity) },
            Dp(50.toFloat())
        )
    }

    private fun retryAction(activity: MainActivity) {
        MainActivity.runShowUserSettings(activity, null)
    }
}
