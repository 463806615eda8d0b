package app.theme2

import app.R

// The map style that location cards use in the dark theme (res/raw).
object MapResourceIds {
    /**
     * A res/raw id; open it with Resources.openRawResource, not as a string.
     */
    val mapStyle = R.raw.inbox_map_style
}
