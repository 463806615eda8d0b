/*
 * Routes Firebase Cloud Messaging callbacks to FcAnalytics. Messages it recognizes are handled
 * there and all others go to the default service handling. Each new token is registered with it
 * before the superclass sees the token.
 */
package com.sylaria.mobile.fcld.firebase

import analytics.FcAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import services.ServiceProvider

class FaceliftFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var fcAnalytics: FcAnalytics

    /** The fields come from the service component. */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceProvider).injectFaceliftFirebaseMessagingService(this)
        // Injection runs before super.onCreate, so fcAnalytics is set before any message or token
        // callback uses it.
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (fcAnalytics.isFaceliftMessage(data)) {
            fcAnalytics.handleMessage(data)
        } else {
            super.onMessageReceived(message)
        }
    }

    override fun onNewToken(newtoken: String) {
        fcAnalytics.registerToken(newtoken)
        super.onNewToken(newtoken)
    }
}
