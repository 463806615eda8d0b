/*
 * Rebuilds this fragment's navigation arguments from a Bundle, and the showLimitedOptions key is
 * required.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContentTemplateFragmentArgs(
  val showLimitedOptions: Boolean,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContentTemplateFragmentArgs {
      bundle.setClassLoader(ContentTemplateFragmentArgs::class.java.classLoader)
      val __showLimitedOptions : Boolean
      // The key is checked first because getBoolean returns false for a missing key, which would
      // hide an absent argument. A missing key throws IllegalArgumentException instead.
      if (bundle.containsKey("showLimitedOptions")) {
        __showLimitedOptions = bundle.getBoolean("showLimitedOptions")
      } else {
        throw IllegalArgumentException("Required argument \"showLimitedOptions\" is missing and does not have an android:defaultValue")
      }
      return ContentTemplateFragmentArgs(__showLimitedOptions)
    }
  }
}
