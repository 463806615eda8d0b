package app.icons

import app.R

/**
 * The icons of the post creator's image row and image tiles.
 */
object AppIcons {
    /**
     * These are drawable resource ids only; callers load the drawables themselves.
     */
    val cameraIcon = R.drawable.instantpost_ic_camera_tile
    val galleryIcon = R.drawable.instantpost_ic_gallery_tile
    val labelIcon = R.drawable.instantpost_ic_label
    val countIcon = R.drawable.instantpost_ic_count
}
