/*
 * Bundles a list of Instagram accounts with a singleProfile flag, which default to empty and
 * false.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import com.sylaria.mobile.publisher.data.InstagramAccount

data class MarkProfilesAsDoneParameters(
    val profiles: List<InstagramAccount> = emptyList(),
    val singleProfile: Boolean = false
)
