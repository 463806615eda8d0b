/*
 * Converts lists of Tag to and from JSON strings with one Gson instance held per converter.
 */
package com.sylaria.mobile.core

import com.sylaria.mobile.core.model.Tag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TagJsonConverter {
  private val gson = Gson()

  fun parseTags(data: String?): List<Tag> {
    if (data == null) return emptyList()
    // TypeToken keeps the generic List<Tag> type, which erasure would otherwise hide from Gson.
    val objectType = object : TypeToken<List<Tag>>() {}.type
    return gson.fromJson(data, objectType)
  }

  fun serializeTags(tagsList: List<Tag>?): String {
    return gson.toJson(tagsList)
  }
}
