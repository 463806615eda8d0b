/*
 * Stand-in for the in-app messaging SDK (io.intercom.android:intercom-sdk), whose background jobs
 * outlive a Robolectric run. Only the members the app calls. It keeps the logged-in user, the push
 * token and the count of unread conversations that pushes bring; it shows no messenger and talks
 * to no server.
 */
package io.intercom.android.sdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import io.intercom.android.sdk.identity.Registration

fun interface UnreadConversationCountListener {
    fun onCountUpdate(count: Int)
}

class Intercom private constructor(val application: Application) {
    private val listeners = mutableListOf<UnreadConversationCountListener>()
    private var unreadConversations = 0
    private var inAppMessageVisibility = 0
    private var userId: String? = null
    internal var pushToken: String? = null

    fun setInAppMessageVisibility(visibility: Int) {
        inAppMessageVisibility = visibility
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        listeners += listener
    }

    fun removeUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        listeners -= listener
    }

    /** The messenger screen is not part of the stand-in: it only keeps that the messenger was asked for. */
    var presented = false
        private set

    fun present() {
        presented = true
    }

    fun loginIdentifiedUser(registration: Registration) {
        userId = registration.userId
    }

    fun logout() {
        userId = null
        setUnreadConversations(0)
    }

    internal fun receiveConversation() {
        setUnreadConversations(unreadConversations + 1)
    }

    /** Listeners hear of a change on the main thread. */
    private fun setUnreadConversations(count: Int) {
        unreadConversations = count
        Handler(Looper.getMainLooper()).post { listeners.toList().forEach { it.onCountUpdate(count) } }
    }

    companion object {
        const val GONE = 8
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            client = Intercom(application)
        }

        @JvmStatic
        fun client(): Intercom = checkNotNull(client) { "Intercom.initialize was not called" }
    }
}
