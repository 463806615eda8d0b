/*
 * Layout manager for the details screen that gates the superclass B() on the screen being active.
 */
package com.sylaria.mobile.engagement.context

import android.content.Context

/**
 * context!! throws if no context is passed in.
 */
class GatedLayoutManager(private val details: InboxDetails, context: Context?) : CenterLayoutManager(context!!) {
  override fun B(): Boolean {
    // Returns false whenever details.isActive() is false. Otherwise it returns the superclass
    // result.
    return details.isActive() && super.B()
  }
}
