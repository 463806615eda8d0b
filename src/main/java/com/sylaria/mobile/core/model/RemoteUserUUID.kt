/*
 * Wraps a user's uid string as a JSON-mapped object that defaults to empty.
 */
package com.sylaria.mobile.core.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep data class RemoteUserUUID(@SerializedName("uid") val uid: String = "")
