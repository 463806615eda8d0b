package com.sylaria.mobile.core

/**
 * One entry of a profile's network_specifics JSON object, e.g. {"ing_fb_id": {"value": "123"}}.
 */
data class ProfileNetworkSpecific(val value: String? = null)
