/*
 * Navigation arguments for post details, rebuilt from a Bundle. Each missing key falls back to the
 * same default as the constructor.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostDetailsFragmentArgs(
    val postId: Int = -1,
    val preferrManualNetwork: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailsFragmentArgs {
            bundle.setClassLoader(PostDetailsFragmentArgs::class.java.classLoader)
            val __postId : Int
            // The containsKey check matters because getInt returns 0 for a missing key, which
            // would differ from the -1 default.
            if (bundle.containsKey("postId")) {
                __postId = bundle.getInt("postId")
            } else {
                __postId = -1
            }
            val __preferrManualNetwork : Boolean
            if (bundle.containsKey("preferrManualNetwork")) {
                __preferrManualNetwork = bundle.getBoolean("preferrManualNetwork")
            } else {
                __preferrManualNetwork = false
            }
            return PostDetailsFragmentArgs(__postId, __preferrManualNetwork)
        }
    }
}
