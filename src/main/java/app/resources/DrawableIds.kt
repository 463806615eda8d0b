package app.resources

import app.R

// Drawables that the shared composables and views show: the permission cards' state icons and the thumbnails' placeholders.
object DrawableIds {
    val permissionGrantedIcon = R.drawable.ic_permission_granted
    val permissionMissingIcon = R.drawable.ic_permission_missing
    val profilePlaceholder = R.drawable.placeholder_profile_thumb
    /**
     * Phone and tablet placeholders are separate drawables; the caller picks one for its screen
     * size.
     */
    val profilePlaceholderTablet = R.drawable.placeholder_profile_thumb_tablet
    val mediaPlaceholder = R.drawable.placeholder_media_thumb
    val mediaPlaceholderTablet = R.drawable.placeholder_media_thumb_tablet
}
