package labels

import app.R

/** The profile selector's label. */
object LabelStrings {
    /**
     * This is a string resource id; resolve it through the resources before showing it.
     */
    val selectorLabel = R.string.instantpost_selector_label
}
