/*
 * Subclassing TypeToken lets Gson read the nullable PostPreview type at runtime.
 */
package com.sylaria.mobile.publisher_daltebex.data.local.entity

import com.google.gson.reflect.TypeToken
import com.sylaria.mobile.evsara_domain.model.local.posts.PostPreview

internal class PostPreviewTypeToken : TypeToken<PostPreview?>()
