package common

import app.R

/** String ids shared by dialogs, under the names their callers read. */
object CommonStringIds {
    /**
     * This points at the inbox module's OK string.
     */
    val ok = R.string.inbox_ok
}
