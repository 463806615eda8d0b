package app.resources

import app.R

// Drawable ids that the views set as backgrounds.
object Drawables {
    /**
     * Ids only; each view loads them through its own Context.
     */
    val cardBackground = R.drawable.sheet_background
    val preview = R.drawable.postreview_ic_preview
    val selected = R.drawable.postreview_ic_selected
}
