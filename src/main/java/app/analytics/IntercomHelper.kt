/*
 * A process-wide singleton around the Intercom SDK. initialize sets up the client, hides in-app
 * messages and registers a listener that feeds unread conversation counts into a LiveData. The
 * messenger, login and logout calls go through Intercom.client(), so they rely on initialize
 * having run first. Push tokens and payloads pass through one shared IntercomPushClient.
 */
package app.analytics

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

object IntercomHelper {

    private val pushClient = IntercomPushClient()
    private val unreadCountData = MutableLiveData<Int>()
    val unreadCount: LiveData<Int> = unreadCountData
    /**
     * Kept in a field so that the same instance registered in initialize can be removed again in
     * shutdown.
     */
    private val unreadListener = UnreadConversationCountListener { count -> updateUnreadCount(count) }

    fun initialize(
        application: Application,
        userTrackingApiToken: String,
        userTrackingAppId: String
    ) {
        Intercom.initialize(application, userTrackingApiToken, userTrackingAppId)
        Intercom.client().setInAppMessageVisibility(Intercom.GONE)
        Intercom.client().addUnreadConversationCountListener(unreadListener)
    }

    fun showMessenger() {
        Intercom.client().present()
    }

    fun loginUser(userId: String) {
        Intercom.client().loginIdentifiedUser(
            Registration.create().withUserId(userId)
        )
    }

    fun logout() {
        Intercom.client().logout()
    }

    /**
     * Unlike logout(), this also stops unread-count updates. initialize() must run again to
     * re-register the listener.
     */
    fun shutdown() {
        Intercom.client().logout()
        Intercom.client().removeUnreadConversationCountListener(unreadListener)
    }

    fun sendPushToken(application: Application, token: String) {
        pushClient.sendTokenToIntercom(application, token)
    }

    fun handlePush(application: Application, messageData: Map<String, String>) {
        pushClient.handlePush(application, messageData)
    }

    fun isIntercomPush(messageData: Map<String, String>): Boolean {
        return pushClient.isIntercomPush(messageData)
    }

    private fun updateUnreadCount(count: Int) {
        // LiveData.value may only be set on the main thread, so this relies on the SDK invoking
        // the listener there.
        unreadCountData.value = count
    }
}
