/*
 * Holds the Instagram post results, decoded from the key instagram, and stays empty when that key
 * is absent.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
class PostResultsInfo {
    @SerialName("instagram")
    var instagramResults: List<PostResult> = listOf()
}
