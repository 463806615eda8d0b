package searchresources

import app.R

/** The search field's label. */
object SearchStrings {
    /**
     * The one label of the search field.
     */
    val main = R.string.instantpost_search
}
