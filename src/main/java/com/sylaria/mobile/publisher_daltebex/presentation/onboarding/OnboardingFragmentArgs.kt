/*
 * Holds the two optional onboarding arguments and rebuilds them from a Bundle. fromBundle sets the
 * bundle's class loader first, then reads each key only if it is present. A missing key and a key
 * stored as null both yield null, matching the constructor defaults.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OnboardingFragmentArgs(
  public val presetCaption: String? = null,
  public val presetAsset: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
      bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
      val __presetCaption : String?
      if (bundle.containsKey("presetCaption")) {
        __presetCaption = bundle.getString("presetCaption")
      } else {
        __presetCaption = null
      }
      val __presetAsset : String?
      if (bundle.containsKey("presetAsset")) {
        __presetAsset = bundle.getString("presetAsset")
      } else {
        __presetAsset = null
      }
      return OnboardingFragmentArgs(__presetCaption, __presetAsset)
    }
  }
}
