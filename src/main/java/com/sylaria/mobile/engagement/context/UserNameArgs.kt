/*
 * Reads the template selector's three name arguments from a navigation bundle; each must be
 * present as a string.
 */
package com.sylaria.mobile.engagement.context

import android.os.Bundle
import androidx.navigation.NavArgs

/** The template selector's arguments: the names that fill a template's placeholders. */
data class UserNameArgs(
    val firstName: String,
    val lastName: String,
    val username: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserNameArgs {
            // A missing or null string throws IllegalArgumentException naming the key.
            fun required(key: String) = bundle.getString(key)
                ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            return UserNameArgs(required("firstName"), required("lastName"), required("username"))
        }
    }
}
