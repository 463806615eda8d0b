/*
 * Gathers string resource ids for the inbox's back-to-top and refresh actions, its offline and
 * error states (each a title and message pair), and the empty-list screen.
 */
package app.resources

import app.R

// Texts of the empty-list screen (strings_ui.xml).
object EmptyStateStrings {
    // The inbox's empty and error states (strings_inbox.xml).
    val backToTop = R.string.inbox_back_to_top
    val refresh = R.string.inbox_refresh
    val offlineTitle = R.string.inbox_offline_title
    val offlineMessage = R.string.inbox_offline_message
    val errorCode300Title = R.string.inbox_error_300_title
    val errorCode300Message = R.string.inbox_error_300_message
    val forbiddenTitle = R.string.inbox_forbidden_title
    val forbiddenMessage = R.string.inbox_forbidden_message
    val genericErrorTitle = R.string.inbox_error_title
    val genericErrorMessage = R.string.inbox_error_message
    /**
     * The last three ids have no inbox prefix and give the empty-list screen's title, subtitle and
     * action text.
     */
    val emptyTitle = R.string.empty_state_title
    val emptySubtitle = R.string.empty_state_subtitle
    val actionText = R.string.empty_state_action
}
