/*
 * Stand-in for the live-message socket client of the messaging channel (package wab), whose
 * library no registry serves. Only the members the app calls. A connection follows one thread for
 * one customer until its lifecycle owner is destroyed; messages and errors reach its subscribers
 * only when handed in through deliver/fail, as the real socket would push them.
 */
package wab

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.identity.Customer
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem

/** One pushed message: the item's id and the id of its thread's root. */
data class WabMessage(val id: String, val rootId: String)

/** What subscribe hands back; dispose stops the deliveries. */
fun interface WabSubscription {
    fun dispose()
}

class WabStream<T> {
    private val listeners = mutableListOf<(T) -> Unit>()

    fun subscribe(listener: (T) -> Unit): WabSubscription {
        listeners += listener
        return WabSubscription { listeners -= listener }
    }

    internal fun emit(value: T) = listeners.toList().forEach { it(value) }

    internal fun clear() = listeners.clear()
}

class Wab private constructor(val item: EngagementItem, val customer: Customer) {
    val messages = WabStream<WabMessage>()
    val errors = WabStream<Throwable>()

    fun deliver(message: WabMessage) = messages.emit(message)

    fun fail(error: Throwable) = errors.emit(error)

    companion object {
        /** The open connections, newest last. */
        val connections = mutableListOf<Wab>()

        fun connect(application: Application, lifecycleOwner: LifecycleOwner, item: EngagementItem, customer: Customer): Wab {
            val socket = Wab(item, customer)
            connections += socket
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    socket.messages.clear()
                    socket.errors.clear()
                    connections -= socket
                }
            })
            return socket
        }
    }
}
