/*
 * Names the notification icon's drawable resource id, which must be resolved before drawing.
 */
package app.resources

import app.R

object DrawableResources {
    val notificationIcon = R.drawable.ic_notification
}
