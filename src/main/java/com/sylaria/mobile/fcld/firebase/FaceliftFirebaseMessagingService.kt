package com.sylaria.mobile.fcld.firebase

import analytics.FcAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.FirebaseMessagingService
import javax.inject.Inject

class FaceliftFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var fcAnalytics: FcAnalytics

    /**
     * Messages recognised by the analytics client are consumed here and never reach the base
     * handling.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (fcAnalytics.isFaceliftMessage(data)) {
            fcAnalytics.handleMessage(data)
        } else {
            super.onMessageReceived(message)
        }
    }

    override fun onNewToken(newtoken: String) {
        // The token goes to analytics first, then on to the base class.
        fcAnalytics.registerToken(newtoken)
        super.onNewToken(newtoken)
    }
}
