package navgraph

import daltebex.R

/** The graphs whose back stack entries hold the instant post flow's shared view models. */
object NavGraphIds {
    /**
     * Both ids name the same graph, so view models scoped to either are shared.
     */
    val postCreatorGraph = R.id.instant_post_graph
    val postGraph = R.id.instant_post_graph
}
