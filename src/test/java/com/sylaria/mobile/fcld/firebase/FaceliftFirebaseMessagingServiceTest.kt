package com.sylaria.mobile.fcld.firebase

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import analytics.FcAnalytics
import com.google.firebase.messaging.RemoteMessage
import messaging.FirebaseMessagingServiceFieldInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaceliftFirebaseMessagingServiceTest {
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun onlyTheMessengersPushIsHandedToIt() {
        val fcAnalytics = FcAnalytics()
        fcAnalytics.initialize(ApplicationProvider.getApplicationContext<Application>(), "write-key", "token", "app-id")
        val service = Robolectric.buildService(FaceliftFirebaseMessagingService::class.java).create().get()
        FirebaseMessagingServiceFieldInjector.setAnalytics(service, fcAnalytics)

        service.onMessageReceived(message("title" to "Post published"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fcAnalytics.unreadCount.value ?: 0)

        service.onMessageReceived(message("receiver" to "intercom_sdk", "conversation_id" to "7"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fcAnalytics.unreadCount.value)
    }
}
