/*
 * Converts a single PostPreview to and from JSON with Gson; null text decodes to a fresh default
 * PostPreview, not null.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PostPreviewConverter {
    private val gson = Gson()

    /**
     * A null preview becomes the text null.
     */
    fun toJson(postPreview: PostPreview?): String = gson.toJson(postPreview)

    fun fromJson(data: String?): PostPreview? {
        if (data != null) {
            val listType: Type =
                object : TypeToken<PostPreview>() {}.type
            return gson.fromJson(data, listType)
        }
        return PostPreview()
    }
}
