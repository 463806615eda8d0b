/*
 * Pairs a status text with optional assets and a mutable list of TwitterProfile handles.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes.
 */
@Serializable
data class TwitterTweet(
    val status: String = "",
    val assets: String? = null,
    val handles: MutableList<TwitterProfile> = mutableListOf()
)
