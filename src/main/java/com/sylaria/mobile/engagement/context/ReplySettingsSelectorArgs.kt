/*
 * Rebuilds the selector's four navigation arguments from a Bundle, reading each required key in
 * declaration order and throwing on the first one that is absent, null or of an unusable type.
 * Each object argument goes through the same three checks: presence, a runtime
 * Parcelable/Serializable test on its declared class, then a cast that rejects null. The Boolean
 * argument is read directly.
 */
package com.sylaria.mobile.engagement.context

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import java.io.Serializable

data class ReplySettingsSelectorArgs(
    val originalProfile: Profile,
    val replySetting: ReplySettings,
    val privateMessageAllowed: Boolean,
    val postChannel: SocialMediaPlatform,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReplySettingsSelectorArgs {
            // Setting the class loader first lets the bundle unmarshal the app's own Parcelable
            // classes when their values are read.
            bundle.classLoader = ReplySettingsSelectorArgs::class.java.classLoader
            val __profile: Profile
            if (bundle.containsKey("originalProfile")) {
                // Tests the declared class, not the stored value. An enum class passes through the
                // Serializable test because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                    Serializable::class.java.isAssignableFrom(Profile::class.java)
                ) {
                    // A stored value of another type fails this cast with a ClassCastException
                    // rather than one of these IllegalArgumentExceptions.
                    __profile = bundle.get("originalProfile") as Profile?
                        ?: throw IllegalArgumentException("Argument \"originalProfile\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"originalProfile\" is missing and does not have an android:defaultValue")
            }
            val __replySetting: ReplySettings
            if (bundle.containsKey("replySetting")) {
                if (Parcelable::class.java.isAssignableFrom(ReplySettings::class.java) ||
                    Serializable::class.java.isAssignableFrom(ReplySettings::class.java)
                ) {
                    __replySetting = bundle.get("replySetting") as ReplySettings?
                        ?: throw IllegalArgumentException("Argument \"replySetting\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ReplySettings::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"replySetting\" is missing and does not have an android:defaultValue")
            }
            // Only key presence is checked; getBoolean cannot return null, so this argument has no
            // null branch.
            val __privateMessageAllowed : Boolean
            if (bundle.containsKey("privateMessageAllowed")) {
                __privateMessageAllowed = bundle.getBoolean("privateMessageAllowed")
            } else {
                throw IllegalArgumentException("Required argument \"privateMessageAllowed\" is missing and does not have an android:defaultValue")
            }
            val __postChannel: SocialMediaPlatform
            // Example: a bundle holding the first three keys but not "postChannel" reads all
            // three, then throws the missing-argument exception below.
            if (bundle.containsKey("postChannel")) {
                if (Parcelable::class.java.isAssignableFrom(SocialMediaPlatform::class.java) ||
                    Serializable::class.java.isAssignableFrom(SocialMediaPlatform::class.java)
                ) {
                    __postChannel = bundle.get("postChannel") as SocialMediaPlatform?
                        ?: throw IllegalArgumentException("Argument \"postChannel\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(SocialMediaPlatform::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postChannel\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed positionally and must stay in constructor order.
            return ReplySettingsSelectorArgs(__profile, __replySetting, __privateMessageAllowed, __postChannel)
        }
    }
}
