/*
 * Wraps ContentComposable's clickable profile label inside a SurfaceComponent called with false. A
 * new ContentComposable is built from the held user, identity and activity on each composition.
 */
package com.sylaria.mobile.cloud

import androidx.compose.runtime.Composable
import app.identity.Identity
import app.identity.User
import app.theme2.SurfaceComponent

internal class ContentLambda(
    private val user: User,
    private val identity: Identity,
    private val activity: MainActivity
) {
    @Composable
    fun renderContent() {
        SurfaceComponent(false)
        {
            ContentComposable(user, identity, activity).renderContent()
        }
    }
}
