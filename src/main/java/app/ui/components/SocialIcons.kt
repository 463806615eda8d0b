/*
 * Groups drawable resource ids so that composables can refer to icons by network or purpose; each
 * value is the resource's integer id, not a loaded image.
 */
package app.ui.components

import app.R

/**
 * The small network marks of the post summary bar.
 */
object SocialIcons {
    val facebook = R.drawable.instantpost_ic_facebook
    val instagram = R.drawable.instantpost_ic_instagram
    val twitter = R.drawable.instantpost_ic_twitter
    val linkedIn = R.drawable.instantpost_ic_linkedin
}

/**
 * The icon of the clear button on a selected image.
 */
object IconResources {
    val emptyIcon = R.drawable.instantpost_ic_clear
}
