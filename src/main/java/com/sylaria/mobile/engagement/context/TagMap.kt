/*
 * Carries an Int-keyed map of Tag values through a Parcel. writeToParcel writes the entry count,
 * then each key followed by its Tag. TagMapCreator reads that same sequence back, so the write and
 * read order must stay in step.
 */
package com.sylaria.mobile.engagement.context

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.sylaria.mobile.core.model.Tag

/**
 * Wrapper class for a map of tags.
 */
@Keep
data class TagMap(var tagMap: Map<Int, Tag> = emptyMap()) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count goes first so the creator knows how many key/Tag pairs to read back.
    dest.writeInt(tagMap.size)
    tagMap.forEach { (key, value) ->
      dest.apply {
        writeInt(key)
        writeParcelable(value, flags)
      }
    }
  }

  class TagMapCreator : Parcelable.Creator<TagMap> {

    override fun createFromParcel(parcel: Parcel): TagMap {
      val size = parcel.readInt()
      // LinkedHashMap keeps insertion order, so the restored map iterates in the order the entries
      // were written.
      val tagMap = LinkedHashMap<Int, Tag?>(size)

      repeat(size) {
        tagMap[parcel.readInt()] =
          parcel.readParcelable(TagMap::class.java.classLoader)
      }

      @Suppress("UNCHECKED_CAST")
      return TagMap(tagMap as Map<Int, Tag>)
    }

    override fun newArray(size: Int): Array<TagMap?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable mechanism
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TagMap> = TagMapCreator()
  }
}
