/*
 * Resource ids of the profile selector's prompt, its picked and all-profiles headers, and its
 * one-or-many profile labels.
 */
package postresources

import app.R

/** The profile selector's texts. */
object PostStrings {
    val selectProfiles = R.string.instantpost_select_profiles
    val pickedHeader = R.string.instantpost_picked_profiles
    val allProfilesHeader = R.string.instantpost_all_profiles
    val multipleProfiles = R.string.instantpost_multiple_profiles
    val singleProfile = R.string.instantpost_single_profile
}
