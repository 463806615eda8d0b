/*
 * Converts a list of media items to and from JSON text with Gson; null text decodes to an empty
 * list instead of failing.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Collections

class MediaItemListConverter {
    private val gson = Gson()

    fun toJson(mediaItemList: List<MediaItem>?): String = gson.toJson(mediaItemList)

    fun fromJson(data: String?): List<MediaItem?> {
        if (data != null) {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // drop, so Gson builds MediaItem objects rather than maps.
            val listType: Type =
                object : TypeToken<List<MediaItem>?>() {}.type
            return gson.fromJson(data, listType)
        }
        return Collections.emptyList()
    }
}
