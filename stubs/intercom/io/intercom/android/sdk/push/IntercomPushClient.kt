/*
 * Stand-in for the in-app messaging SDK's push client (see ../Intercom.kt). A message is the SDK's
 * when its data names the SDK as receiver; each one handed in is a new unread conversation.
 */
package io.intercom.android.sdk.push

import android.app.Application
import io.intercom.android.sdk.Intercom

class IntercomPushClient {
    fun isIntercomPush(data: Map<String, String>): Boolean = data["receiver"] == "intercom_sdk"

    fun handlePush(application: Application, data: Map<String, String>) {
        // The data is ignored and no notification is shown, unlike the SDK.
        Intercom.client().receiveConversation()
    }

    fun sendTokenToIntercom(application: Application, token: String) {
        Intercom.client().pushToken = token
    }
}
