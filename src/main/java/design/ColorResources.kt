package design

import app.R

/**
 * The colour ids of the publisher tab's filter sheet.
 */
object ColorResources {
    /**
     * A colour resource id, not a colour value. Resolve it through a Context.
     */
    val sheet_option_color = R.color.publisher_sheet_option
}
