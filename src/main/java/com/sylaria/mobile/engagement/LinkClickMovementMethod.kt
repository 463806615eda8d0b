/*
 * Sends taps on links in a TextView to a LinkClickListener before falling back to the standard
 * link behaviour. When the finger lifts, the touch point is turned into a character offset, and
 * the first URL span at that offset supplies the caption and url given to the listener. If the
 * listener returns false, or no span is hit, or the event is another action, LinkMovementMethod
 * handles it as usual.
 */
package com.sylaria.mobile.engagement

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkClickMovementMethod(private var listener: LinkClickListener) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (widget != null && event != null && buffer != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Get the click location
                var x = event.x
                var y = event.y

                // Adjust click location for the TextView's padding and scroll
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                // Get the character offset of the click
                val layout = widget.layout
                val line = layout.getLineForVertical(y.toInt())
                val off = layout.getOffsetForHorizontal(line, x)

                // Find all URL spans at the clicked character offset
                val urlSpans = buffer.getSpans(off, off, URLSpan::class.java)
                if (urlSpans.isNotEmpty()) {
                    val linkCaption = buffer.subSequence(
                        buffer.getSpanStart(urlSpans.first()),
                        buffer.getSpanEnd(urlSpans.first())
                    ).toString()
                    return if (listener.onLinkClicked(linkCaption, urlSpans.first().url)) {
                        true
                    } else {
                        super.onTouchEvent(widget, buffer, event)
                    }
                }

            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
