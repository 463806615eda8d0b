package commonresources

import app.R

/** Drawables shared by the instant post screens. */
object CommonDrawables {
    /**
     * This is the instant post clear icon under a shared name.
     */
    val clearIcon = R.drawable.instantpost_ic_clear
}
