/*
 * Holds the keys for fetching the next and previous feed pages; either one stays null when not
 * given.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.engagement.api.FeedPagingSerializer

/**
 * The JSON form comes from FeedPagingSerializer, while Parcelize lets the object travel in Android
 * bundles.
 */
@Serializable(with = FeedPagingSerializer::class)
@Parcelize
data class FeedPaging(
    val nextPagingKey: String? = null,
    val previousPagingKey: String? = null,
) : Parcelable
