package com.sylaria.mobile.fcld.firebase

import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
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
        // The service as Android starts it: its component injects the analytics that the application set up, whose
        // unread count the tab bar and the menu show
        val service = Robolectric.buildService(FaceliftFirebaseMessagingService::class.java).create().get()
        fun unread() = shadowOf(Looper.getMainLooper()).idle().let { service.fcAnalytics.unreadCount.value ?: 0 }
        val before = unread()

        service.onMessageReceived(message("title" to "Post published"))
        assertEquals(before, unread())

        service.onMessageReceived(message("receiver" to "intercom_sdk", "conversation_id" to "7"))
        assertEquals(before + 1, unread())
    }
}
