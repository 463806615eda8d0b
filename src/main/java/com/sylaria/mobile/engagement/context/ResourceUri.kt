package com.sylaria.mobile.engagement.context

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * Resource URI given a resource ID.
 */
fun Context.resourceUri(resourceId: Int): String = Uri
    .Builder()
    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(resources.getResourcePackageName(resourceId))
    .appendPath(resources.getResourceTypeName(resourceId))
    .appendPath(resources.getResourceEntryName(resourceId))
    .build()
    .toString()
