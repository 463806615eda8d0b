/*
 * Callback for a tapped link; returning true marks the tap as handled.
 */
package com.sylaria.mobile.engagement

interface LinkClickListener {
    fun onLinkClicked(linkCaption: String, url: String): Boolean
}
