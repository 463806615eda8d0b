package com.sylaria.mobile.publisher_daltebex.data.local.entity

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps PostPreview? visible to Gson at runtime despite type erasure.
 */
internal class PostPreviewTypeToken : TypeToken<PostPreview?>()
