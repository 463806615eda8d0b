package daltebex

import app.R

// The instant post flow's graph; while it is on the back stack, the flow is open.
object DalteBexIds {
    /**
     * Holds the navigation graph id, not a fragment id, whatever the name.
     */
    val dalteBexPreviewFragment = R.id.instant_post_graph
}
