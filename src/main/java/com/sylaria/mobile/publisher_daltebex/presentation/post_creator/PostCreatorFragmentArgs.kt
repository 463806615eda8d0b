/*
 * Rebuilds the post creator screen's two optional preset strings from a navigation argument
 * Bundle, with each one null when its key is missing.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostCreatorFragmentArgs(
    val presetCaption: String? = null,
    val presetAsset: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostCreatorFragmentArgs {
            // This is set before any read, so the Bundle unpacks with this class's loader.
            bundle.classLoader = PostCreatorFragmentArgs::class.java.classLoader
            return PostCreatorFragmentArgs(
                presetCaption = if (bundle.containsKey("presetCaption")) bundle.getString("presetCaption") else null,
                presetAsset = if (bundle.containsKey("presetAsset")) bundle.getString("presetAsset") else null
            )
        }
    }
}
