package drawables

import app.R

/** The badge icon on the chosen network of a content template. */
object DrawableIds {
    /**
     * A drawable resource id, drawn as the badge on the chosen network.
     */
    val icon = R.drawable.instantpost_ic_check
}
