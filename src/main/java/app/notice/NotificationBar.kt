/*
 * Builds a colored two-line banner that slides down over an Activity's content view, waits, slides
 * back up and is removed. show() passes the bar to NotificationQueue, which later calls display()
 * and waits for the returned event before showing the next bar. Equality and hashing come from
 * title, message and style, so the queue treats bars with the same text and style as one entry.
 */
package app.notice

import app.theme2.ColorResources
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TwoLineBinding
import app.livedata.SingleLiveEvent

class NotificationBar(
    val context: Context,
    private val title: String,
    private val message: String?,
    type: NotificationStyle
) {
    private var longDuration = false
    private val type: NotificationStyle

    /**
     * Each style holds a color resource id, which is resolved with context.getColor when the bar
     * is displayed.
     */
    enum class NotificationStyle(val color: Int) {
        ERROR(ColorResources.error),
        WARNING(ColorResources.warning),
        INFO(ColorResources.info),
        SUCCESS(ColorResources.success)
    }

    init {
        this.type = type
    }

    constructor(context: Context, title: String) : this(
        context,
        title,
        null,
        NotificationStyle.WARNING
    )

    fun show(directly: Boolean = false) {
        NotificationQueue.enqueue(this, directly)
    }

    /**
     * Two bars are equal when their hash codes match, and a null argument is compared as 0; the
     * queue's contains check and the shownAt map keys depend on this.
     */
    override fun equals(other: Any?): Boolean {
        val objHash = other?.hashCode() ?: 0
        val thisHash = this.hashCode()
        return thisHash == objHash
    }

    /**
     * Slides the bar in from the top of the activity's content view; the returned event
     * receives true once the bar has slid out again and been removed.
     */
    fun display(): SingleLiveEvent<Boolean> {
        val showNext = SingleLiveEvent<Boolean>()
        if (context is Activity) {
            // Only an Activity context is handled; for any other context nothing is drawn and the
            // returned event never fires.
            val group = context.findViewById<ViewGroup>(android.R.id.content)!!
            // The view is inflated without attaching it and then added as the last child of the
            // content view.
            val binding = TwoLineBinding.inflate(LayoutInflater.from(context), group, false)
            group.addView(binding.root)
            binding.subtitleText.text = title
            // A null or empty message hides the second text view, so only the title shows.
            if (message?.isNotEmpty() == true) {
                binding.titleText.text = message
            } else {
                binding.titleText.visibility = View.GONE
            }
            binding.container.backgroundTintList =
                ColorStateList.valueOf(context.getColor(type.color))

            // Measuring with unspecified specs gives a height before layout, so the bar can start
            // just above the top edge; for example, a 120px bar starts at y = -120.
            binding.root.measure(0, 0)
            binding.root.y = (-binding.root.measuredHeight).toFloat()

            // The chosen value is the pause before the slide-out starts, not the length of the
            // slide itself.
            val duration = if (longDuration) {
                2000L
            } else {
                6000L
            }

            // The bar slides in to y = 0 over 600 ms, and the end action then schedules the
            // slide-out.
            binding.root.animate()
                .y(0f)
                .withEndAction { animateOut(binding,duration,group,showNext) }
                .setDuration(600)
                .setStartDelay(0)
                .start()
        }
        return showNext
    }

    companion object {
        /**
         * The start delay holds the bar on screen for duration ms, then it slides up by its
         * laid-out height over 400 ms.
         */
        private fun animateOut(
            binding: TwoLineBinding,
            duration: Long,
            group: ViewGroup,
            showNext: SingleLiveEvent<Boolean>
        ) {
            binding.root.animate().y((-binding.root.height).toFloat())
                .withEndAction { removeAndNotify(group,binding,showNext) }.setDuration(400)
                .setStartDelay(duration).start()
        }

        /**
         * The view is removed before the event is set, so the next bar appears only after this one
         * has left the hierarchy.
         */
        private fun removeAndNotify(
            group: ViewGroup,
            binding: TwoLineBinding,
            showNext: SingleLiveEvent<Boolean>
        ) {
            group.removeView(binding.root)
            showNext.value = true
        }
    }

    override fun hashCode(): Int {
        // Summing the three hashes makes bars with equal fields hash alike; a null message adds 0.
        return title.hashCode() + type.hashCode() + if (message != null) message.hashCode() else 0
    }
}
