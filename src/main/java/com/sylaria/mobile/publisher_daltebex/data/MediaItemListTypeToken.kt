/*
 * Captures the generic type List<MediaItem> so Gson can deserialize media lists.
 */
package com.sylaria.mobile.publisher_daltebex.data

import com.sylaria.mobile.publisher.data.MediaItem
import com.google.gson.reflect.TypeToken

internal class MediaItemListTypeToken : TypeToken<List<MediaItem>>()
