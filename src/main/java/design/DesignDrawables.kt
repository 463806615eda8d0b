package design

import app.R

/** Drawables of the instant post dialogs. */
object DesignDrawables {
    /**
     * A drawable resource id. Load it through a Context or view.
     */
    val ic_crop = R.drawable.instantpost_ic_crop
}
