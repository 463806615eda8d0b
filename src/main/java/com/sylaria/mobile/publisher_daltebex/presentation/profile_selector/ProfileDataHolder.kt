/*
 * Wraps one profile with mutable selection, disabled, header and recent flags; every field has a
 * default, so it can be built empty.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector

import com.sylaria.mobile.core.model.Profile

data class ProfileDataHolder(
    val profile: Profile = Profile(),
    var isSelected: Boolean = false,
    var isDisabled: Boolean = false,
    var isHeader: Boolean = false,
    var headerTitle: String = "",
    var isRecent: Boolean = false
)
