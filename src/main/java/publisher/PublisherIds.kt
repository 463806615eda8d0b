package publisher

import app.R

// The publisher tab's destination in the main navigation graph.
object PublisherIds {
    val publisherFragment = R.id.publisherFragment
}
