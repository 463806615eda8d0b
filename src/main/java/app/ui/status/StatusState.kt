package app.ui.status

/** What the status card shows: one of its states, the version text it bolds, and a detail text. */
class StatusState {
    /**
     * Four separate flags; nothing here keeps more than one from being true.
     */
    var isChecking = false
    var isUpToDate = false
    var isUpdateAvailable = false
    var isError = false
    var message: String? = null
    var detail: String? = null
}
