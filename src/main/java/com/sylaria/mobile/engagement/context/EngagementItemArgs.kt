/*
 * Holds the navigation argument that carries one EngagementItem. fromBundle rebuilds it from a
 * Bundle and throws rather than returning when the entry is missing, null, or of a type a Bundle
 * cannot carry.
 */
package com.sylaria.mobile.engagement.context

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import java.io.Serializable

/**
 * Navigation arguments carrying an [EngagementItem].
 */
data class EngagementItemArgs(
    val engagementItem: EngagementItem,
) : NavArgs {

    override fun toString(): String = "OwnerSelectorFragmentArgs(engagementItem=" + engagementItem + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EngagementItemArgs {
            // The class loader is set before any read so the bundle can unmarshal EngagementItem
            // with this app's classes.
            bundle.setClassLoader(EngagementItemArgs::class.java.classLoader)
            // A missing key and a key mapped to null fail with different messages.
            if (!bundle.containsKey("engagementItem")) {
                throw IllegalArgumentException("Required argument \"engagementItem\" is missing and does not have an android:defaultValue")
            }
            // This check is made on the class, not on the value, so it gives the same result on
            // every call.
            if (!Parcelable::class.java.isAssignableFrom(EngagementItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(EngagementItem::class.java)
            ) {
                throw UnsupportedOperationException(
                    EngagementItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val engagementItem = bundle.get("engagementItem") as EngagementItem?
                ?: throw IllegalArgumentException("Argument \"engagementItem\" is marked as non-null but was passed a null value.")
            return EngagementItemArgs(engagementItem)
        }
    }
}
