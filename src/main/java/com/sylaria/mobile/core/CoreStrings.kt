package com.sylaria.mobile.core

/**
 * Common string ids of dialogs and sheets, under the names their callers read.
 */
object CoreStrings {
    /**
     * cancel, confirm and crop come from the instant-post strings, noConnection from the inbox's.
     */
    val cancel = R.string.instantpost_cancel
    val noConnection = R.string.inbox_no_connection
    val confirm = R.string.instantpost_confirm
    val crop = R.string.instantpost_crop
}
