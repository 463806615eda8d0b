/*
 * Parcelable pair of a private-message flag and a Profile, kept from code shrinking by @Keep.
 */
package com.sylaria.mobile.engagement.context

import android.os.Parcelable
import androidx.annotation.Keep
import com.sylaria.mobile.core.model.Profile
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ReplySettings(
    val privateMessage: Boolean,
    val profile: Profile,
) : Parcelable
