package app.resources

import app.R

// Texts of the empty-list screen (strings_ui.xml).
object EmptyStateStrings {
    val emptyTitle = R.string.empty_state_title
    val emptySubtitle = R.string.empty_state_subtitle
    val actionText = R.string.empty_state_action
}
