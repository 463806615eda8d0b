/*
 * Drives swipe gestures on inbox rows through ItemTouchHelper, moving only each row's card view
 * and firing per-direction actions from the draw loop. A touch listener installed by
 * attachToRecyclerView records when the finger lifts. onChildDraw measures progress against the
 * swipe threshold. Once a released row is past it in an enabled direction, onChildDraw calls the
 * listener once and sets a one-shot flag that makes convertToAbsoluteDirection report no
 * direction. The setters decide which directions act and whether swiping starts at all.
 */
package com.sylaria.mobile.engagement

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeActionCallback(private val listener: SwipeListener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {
    /**
     * One-shot: set in onChildDraw, then read and cleared by the next convertToAbsoluteDirection
     * call.
     */
    private var suppressSwipeFlags = false
    /**
     * Stays false unless attachToRecyclerView was called, and while it is false onChildDraw does
     * not fire listener.onSwiped.
     */
    private var touchReleased = false
    /**
     * Both directions start disabled, while swiping itself starts enabled.
     */
    private var swipeLeftEnabled = false
    private var swipeRightEnabled = false
    private var swipeEnabled = true

    interface SwipeListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
        fun onSwipeStateChanged(swiping: Boolean)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachToRecyclerView(recyclerView: RecyclerView) =
        recyclerView.setOnTouchListener { _, ev ->
            touchReleased = (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP)
            // Returning false leaves the event unconsumed, so RecyclerView and ItemTouchHelper
            // still handle it.
            false
        }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setSwipeLeftEnabled(enabled: Boolean) {
        swipeLeftEnabled = enabled
    }

    fun setSwipeRightEnabled(enabled: Boolean) {
        swipeRightEnabled = enabled
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is InboxItemViewHolder) {
            // Resets the card rather than the whole item view, since only the card is moved in
            // onChildDraw.
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.inboxItemCard)
        }
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * Returning 0 strips every direction for that single check, so ItemTouchHelper does not finish
     * the swipe itself after onChildDraw has handled it.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int) = if (suppressSwipeFlags) {
        suppressSwipeFlags = false
        0
    } else super.convertToAbsoluteDirection(flags, layoutDirection)

    /**
     * A fling must be six times faster than the default before it counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = defaultValue * 6

    @Suppress("UsePropertyAccessSyntax")
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is InboxItemViewHolder) {
            // Progress in threshold units: a 1000 px row with threshold 0.5 dragged 600 px gives
            // 600 / 1000 / 0.5 = 1.2, past the threshold to the right; -300 px gives -0.6.
            val swipeProportion =
                dX / viewHolder.binding.root.width / this.getSwipeThreshold(viewHolder)

            // if the user starts swiping and swipes in a direction that is enabled, prevent manual swipes
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                suppressSwipeFlags =
                    ((swipeProportion > 0f && swipeRightEnabled) || (swipeProportion < 0f && swipeLeftEnabled))
            }
            viewHolder.onSwipeProgress(swipeProportion)
            // Called on every draw frame, not only when the state changes.
            listener.onSwipeStateChanged(isCurrentlyActive)
            if (isCurrentlyActive && viewHolder.isSwipeLocked()) {
                viewHolder.setSwipeLocked(false)
            }
            // once the item is released past the threshold, run the enabled action for that direction after the touch has ended
            if (swipeProportion > 1f && !isCurrentlyActive) {
                // swipe right action
                suppressSwipeFlags = swipeRightEnabled
                viewHolder.highlightIndicator(ItemTouchHelper.RIGHT, suppressSwipeFlags)
                if (swipeRightEnabled && touchReleased) {
                    // Clearing the flag stops later frames of the settle animation from firing the
                    // action again before the next finger lift.
                    touchReleased = false
                    listener.onSwiped(viewHolder, ItemTouchHelper.RIGHT)
                }
            } else if (swipeProportion < -1f && !isCurrentlyActive) {
                // swipe left action
                suppressSwipeFlags = swipeLeftEnabled
                viewHolder.highlightIndicator(ItemTouchHelper.LEFT, suppressSwipeFlags)
                if (swipeLeftEnabled && touchReleased) {
                    touchReleased = false
                    listener.onSwiped(viewHolder, ItemTouchHelper.LEFT)
                }
            }
            ItemTouchHelper.Callback.getDefaultUIUtil()
                .onDraw(
                    c,
                    recyclerView,
                    viewHolder.inboxItemCard,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            if (isCurrentlyActive) {
                // Set after the default onDraw so this value overrides the elevation that onDraw
                // applies while the row is dragged.
                viewHolder.inboxItemCard.cardElevation = 12f
            }
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) =
        if (viewHolder is InboxItemViewHolder) {
            ItemTouchHelper.Callback.getDefaultUIUtil()
                .onDrawOver(
                    c,
                    recyclerView,
                    viewHolder.inboxItemCard,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
        } else Unit

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = true
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) =
        if (viewHolder is InboxItemViewHolder) {
            // viewHolder is null when the selection ends, which falls through to Unit.
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewHolder.inboxItemCard)
        } else Unit

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        if (viewHolder is InboxItemViewHolder) {
            // Reached when ItemTouchHelper completes a swipe itself, apart from the listener call
            // in onChildDraw.
            listener.onSwiped(viewHolder, direction)
        } else Unit

    /**
     * Zero flags when swiping is disabled means no swipe can start on any row.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (swipeEnabled) super.getMovementFlags(recyclerView, viewHolder) else 0
}
