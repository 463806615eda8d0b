/*
 * Maps the update sheet's buttons, the status card's states and texts, and the card's two pictures
 * to resource ids. defaultSentryDsn is also kept here as a string resource.
 */
package app.update

import app.R

/** The texts of the update sheet and its status card. */
object StringIds {
    val updateNow = R.string.update_now
    val later = R.string.update_later
    val dismiss = R.string.update_dismiss
    val CHECKING = R.string.update_checking
    val UP_TO_DATE = R.string.update_up_to_date
    val UPDATE_AVAILABLE = R.string.update_available
    /**
     * ERROR and ERROR_DETAIL point at the maintenance texts.
     */
    val ERROR = R.string.update_maintenance
    val ERROR_DETAIL = R.string.update_maintenance_detail
    val VERSION_AVAILABLE = R.string.update_version_available
    val VERSION_FAILED = R.string.update_version_failed
    val defaultSentryDsn = R.string.default_sentry_dsn
}

/** The status card's pictures. */
object IconIds {
    val STATUS = R.drawable.update_status
    val ERROR_LARGE = R.drawable.update_error
}
