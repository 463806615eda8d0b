package com.sylaria.mobile.engagement.views

import logging.Logger
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class WrapperLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
  fun interface ScrollableListener {
    fun onScrollableChanged(scrollable: Boolean)
  }

  private var scrollable = false
  private var scrollableListener: ScrollableListener? = null

  fun setScrollableListener(listener: ScrollableListener?) {
    scrollableListener = listener
  }

  /**
   * An IndexOutOfBoundsException during layout is logged and swallowed, leaving that pass
   * incomplete instead of crashing.
   */
  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e: IndexOutOfBoundsException) {
      Logger.tag("WorkaroundWrapper").log("Got an IOOBE. Ignoring.")
    }
  }

  override fun onLayoutCompleted(state: RecyclerView.State) {
    super.onLayoutCompleted(state)

    // Get scrollable information.
    val itemCount = this.itemCount
    val visibleSpan = findLastCompletelyVisibleItemPosition() - findFirstVisibleItemPosition()
    // Last 7 and first 2 give a span of 5, so 6 items are not scrollable and 7 are. The listener
    // hears the result after every completed layout, even when unchanged.
    scrollable = visibleSpan + 1 < itemCount
    scrollableListener?.onScrollableChanged(scrollable)
  }
}
