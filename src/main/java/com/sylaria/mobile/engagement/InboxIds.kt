package com.sylaria.mobile.engagement

/** Texts of the inbox's empty and search states (strings_inbox.xml). */
object InboxStrings {
    /**
     * With no import, R here resolves in this package, unlike app.R in EngagementIds.
     */
    val emptyInboxTitle = R.string.inbox_empty_title
    val emptyInboxMessage = R.string.inbox_empty_message
    val noResultsTitle = R.string.inbox_no_results_title
    val noResultsMessage = R.string.inbox_no_results_message
    val clearSearch = R.string.inbox_clear_search
}

/** The shared-element transition between an inbox card and the item's detail screen. */
object InboxTransitions {
    /**
     * A transition resource id, not a Transition object.
     */
    val cardTransform = R.transition.inbox_card_transform
}

/** Navigation actions from the inbox screens (ids_inbox.xml; the destinations' graph declares them). */
object ActionIds {
    /**
     * Ids only; navigating with one fails unless the current destination declares that action.
     */
    val actionToInboxDetails = R.id.actionToInboxDetails
    val actionToOwnerSelectorFragment = R.id.actionToOwnerSelectorFragment
    val actionToTemplateSelectorFragment = R.id.actionToTemplateSelectorFragment
    val actionToReplySettingsSelector = R.id.actionToReplySettingsSelector
    val actionToTagManagerFragment = R.id.actionToTagManagerFragment
}
