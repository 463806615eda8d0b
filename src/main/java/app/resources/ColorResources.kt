/*
 * Names the notification colour's resource id, which must be resolved before use as a colour.
 */
package app.resources

import app.R

object ColorResources {
    val notificationColor = R.color.notification_color
}
