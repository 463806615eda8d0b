package com.sylaria.mobile.engagement

import app.R

// The inbox tab's destination in the main navigation graph.
object EngagementIds {
    /**
     * The same value as R.id.inboxFragment, read from app.R.
     */
    val inboxFragment = R.id.inboxFragment
}
