package app.resources

import app.R

// Drawable ids that the views set as backgrounds.
object Drawables {
    val cardBackground = R.drawable.sheet_background
}
