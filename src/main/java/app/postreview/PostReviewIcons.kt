package app.postreview

import app.R

/**
 * The icons of the post summary bar.
 */
object PostReviewIcons {
    val platform = R.drawable.instantpost_ic_platform
    val edit = R.drawable.instantpost_ic_edit
    val icon = R.drawable.instantpost_ic_schedule
    val dalteBex = R.drawable.main_tab_instant_post
}

/**
 * The plurals of the post summary bar.
 */
object PostReviewPlurals {
    /**
     * This is a plurals id; resolve it with getQuantityString and the count of selected profiles.
     */
    val selectedProfiles = R.plurals.instantpost_selected_profiles
}
