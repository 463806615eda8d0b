package app.preset

import app.R

// MainActivity's view and destination ids: the tabs' nav host, the main graph (the root that each tab pops back
// to) and the container that the settings overlay is added to.
object DalteBexPreset {
    /**
     * Removing these ids from MainActivity's layout or graph stops this compiling.
     */
    val navHostFragment = R.id.fragment_container
    val homeDestination = R.id.main
    val overlayContainer = R.id.overlay_container
}
