package publisher

import app.R

// The publisher tab's destination in the main navigation graph: its own graph, which opens on the feed.
object PublisherIds {
    /**
     * A graph id, not a fragment id: navigating here opens the graph's start destination.
     */
    val publisherFragment = R.id.publisher_graph
}
