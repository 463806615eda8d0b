/*
 * Resource ids of the content template buttons. primaryVariantLabel and iconButtonLabel share one
 * resource, so editing its text changes both labels.
 */
package resources

import app.R

/** Labels of the content template buttons. */
object StringIds {
    val primaryVariantLabel = R.string.instantpost_use_template
    val secondaryVariantLabel = R.string.instantpost_close
    val iconDescription = R.string.instantpost_selected
    val iconButtonLabel = R.string.instantpost_use_template
    val outlinedSetButtonLabel = R.string.instantpost_cancel
}
