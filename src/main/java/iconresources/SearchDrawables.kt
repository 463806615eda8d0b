package iconresources

import app.R

/** The search field's icon. */
object SearchDrawables {
    /**
     * This is a drawable resource id, not a drawable, so load it through the resources.
     */
    val searchIcon = R.drawable.instantpost_ic_search
}
