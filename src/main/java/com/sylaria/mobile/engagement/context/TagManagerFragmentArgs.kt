/*
 * Rebuilds the navigation arguments for a tag manager screen from a Bundle, requiring both an
 * EngagementItem and a TagMap. fromBundle checks each key in turn. A missing key or a null value
 * raises IllegalArgumentException, and a type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException. engagementItem is checked before tagMap, so when both are missing
 * the error names engagementItem.
 */
package com.sylaria.mobile.engagement.context

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import java.io.Serializable

data class TagManagerFragmentArgs(
    val engagementItem: EngagementItem,
    val tagMap: TagMap
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TagManagerFragmentArgs {
            // Setting the class loader lets Bundle unmarshal Parcelable values with this app's
            // classes.
            bundle.setClassLoader(TagManagerFragmentArgs::class.java.classLoader)
            val __engagementItem : EngagementItem?
            if (bundle.containsKey("engagementItem")) {
                if (Parcelable::class.java.isAssignableFrom(EngagementItem::class.java) || Serializable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                    // The value is fetched untyped and then cast, so a stored value of another
                    // type fails with ClassCastException rather than with the messages below.
                    __engagementItem = bundle.get("engagementItem") as EngagementItem?
                } else {
                    throw UnsupportedOperationException(EngagementItem::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")}
                if (__engagementItem == null) {
                    throw IllegalArgumentException("Argument \"engagementItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"engagementItem\" is missing and does not have an android:defaultValue")
            }
            val __tagMap : TagMap?
            if (bundle.containsKey("tagMap")) {
                if (Parcelable::class.java.isAssignableFrom(TagMap::class.java) || Serializable::class.java.isAssignableFrom(TagMap::class.java)) {
                    // This follows the same steps as engagementItem, applied to the tagMap key.
                    __tagMap = bundle.get("tagMap") as TagMap?
                } else {
                    throw UnsupportedOperationException(TagMap::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")}
                if (__tagMap == null) {
                    throw IllegalArgumentException("Argument \"tagMap\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tagMap\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here because every null path above throws.
            return TagManagerFragmentArgs(__engagementItem, __tagMap)
        }

    }
}
