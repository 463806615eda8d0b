package app.resources

import app.R

// Pictures of the inbox's empty and error states; the legacy theme's variants are the same pictures.
object EmptyStateImages {
    val emptyInbox = R.drawable.empty_state_none
    val emptyInboxLegacy = R.drawable.empty_state_none
    val noResults = R.drawable.empty_state_none
    val noResultsLegacy = R.drawable.empty_state_none
    /**
     * Every error state shares empty_state_standard, and the empty states share empty_state_none;
     * give a state its own drawable here to tell it apart.
     */
    val errorCode300 = R.drawable.empty_state_standard
    val errorCode300Legacy = R.drawable.empty_state_standard
    val forbidden = R.drawable.empty_state_standard
    val forbiddenLegacy = R.drawable.empty_state_standard
    val genericError = R.drawable.empty_state_standard
    val genericErrorLegacy = R.drawable.empty_state_standard
}
