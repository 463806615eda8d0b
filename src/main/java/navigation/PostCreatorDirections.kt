package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import daltebex.R

/** The nav graph that scopes the instant post flow's shared view models (res/navigation/daltebex.xml). */
object NavGraphs {
    /**
     * The same graph id as NavGraphIds, so both must point at one graph.
     */
    val postCreator = R.id.instant_post_graph
}

/** From the success screen back to a new, empty post creator. */
object PostCreatorDirections {
    /**
     * The action has no arguments, so the new post creator starts empty.
     */
    fun createAnotherPost(): NavDirections = ActionOnlyNavDirections(R.id.action_success_to_new_post)
}
