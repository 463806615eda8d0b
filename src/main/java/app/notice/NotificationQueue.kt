/*
 * Shows notification bars one at a time, starting each display when the previous one signals it
 * has finished. enqueue adds a bar at the front or back unless an equal one is already waiting,
 * and starts the chain only while idle. Finished bars get a timestamp in shownAt, which
 * isSuppressed checks.
 */
package app.notice

import androidx.lifecycle.LifecycleOwner

object NotificationQueue {
    private val queue = ArrayList<NotificationBar>()
    private var processing = false
    private val shownAt = LinkedHashMap<NotificationBar,Long>()

    private fun showNext() {
        if (queue.isNotEmpty()) {
            // The head stays in the queue while it is shown, so an equal bar enqueued during that
            // time is ignored.
            val model = queue[0]
            if (!isSuppressed(model)) {
                val showNext = model.display()
                (model.context as LifecycleOwner).let {
                    showNext.observe(it) { success ->
                        if (success) {
                            queue.remove(model)
                            shownAt[model] = System.currentTimeMillis()
                            this.showNext()
                        }
                    }
                }
            } else {
                queue.remove(model)
                showNext()
            }
        } else {
            // Clearing the flag lets the next enqueue start a new chain.
            synchronized(this) {
                processing = false
            }
        }
    }

    // A stored timestamp still in the future suppresses the notification; stale entries are dropped.
    private fun isSuppressed(model: NotificationBar): Boolean {
        if (shownAt.containsKey(model)) {
            val timeLastDisplayed = shownAt[model]!!
            if (timeLastDisplayed > System.currentTimeMillis()) {
                return true
            }
        }
        if (shownAt.containsKey(model)) {
            shownAt.remove(model)
        }
        return false
    }

    fun enqueue(model: NotificationBar, directly: Boolean) {
        if (!queue.contains(model)) {
            if (directly) {
                queue.add(0, model)
            } else {
                queue.add(model)
            }
        }
        synchronized(this) {
            if (!processing) {
                processing = true
                showNext()
            }
        }
    }
}
