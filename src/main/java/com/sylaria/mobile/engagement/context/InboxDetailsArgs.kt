/*
 * Rebuilds the inbox details screen's navigation arguments from either a Bundle or a
 * SavedStateHandle, both keyed by "engagementItem". Each factory checks three things in order: the
 * key exists, EngagementItem is Parcelable or Serializable, and the stored value is non-null. It
 * throws a different exception for each failed check, and otherwise wraps the item in an
 * InboxDetailsArgs.
 */
package com.sylaria.mobile.engagement.context

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import androidx.navigation.NavArgs as j_2

data class InboxDetailsArgs(
    val engagementItem: com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem,
) : j_2 {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: android.os.Bundle): InboxDetailsArgs {
      // This is set before anything is read so that parcelled values in the bundle are loaded with
      // this class's class loader.
      bundle.classLoader = InboxDetailsArgs::class.java.classLoader
      val __engagementItem : com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem?
      if (bundle.containsKey("engagementItem")) {
        // The type check runs before the value is read, so an unsupported type fails with
        // UnsupportedOperationException even when the key holds a value.
        if (Parcelable::class.java.isAssignableFrom(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem::class.java) || Serializable::class.java.isAssignableFrom(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem::class.java)) {
          __engagementItem = bundle.get("engagementItem") as com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem?
        } else {
          throw UnsupportedOperationException(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected here. It gets a different message
        // from the missing-key case below.
        if (__engagementItem == null) {
          throw IllegalArgumentException("""Argument "engagementItem" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"engagementItem\" is missing and does not have an android:defaultValue")
      }
      return InboxDetailsArgs(__engagementItem)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InboxDetailsArgs {
      val __engagementItem : com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem?
      if (savedStateHandle.contains("engagementItem")) {
        if (Parcelable::class.java.isAssignableFrom(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem::class.java) || Serializable::class.java.isAssignableFrom(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem::class.java)) {
          // Unlike fromBundle, no class loader is set here; the value is returned as the handle
          // holds it.
          __engagementItem = savedStateHandle.get("engagementItem")
        } else {
          throw UnsupportedOperationException(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__engagementItem == null) {
          throw IllegalArgumentException("Argument \"engagementItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"engagementItem\" is missing and does not have an android:defaultValue")
      }
      return InboxDetailsArgs(__engagementItem)
    }
  }
}
