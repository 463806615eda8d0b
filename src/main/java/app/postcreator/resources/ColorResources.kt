package app.postcreator.resources

import app.R

/**
 * The colours of the edit and auto-crop buttons on a selected image.
 */
object ColorResources {
    /**
     * This is a resource id; textPrimary points to the edit button's background colour.
     */
    val textPrimary = R.color.instantpost_edit_background
    val accent = R.color.instantpost_autocrop_accent
}
