package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import daltebex.R

/** Action ids of the instant post graph (res/navigation/daltebex.xml). */
object ActionIds {
    /**
     * This is an id only; navigate with it or wrap it in ActionOnlyNavDirections.
     */
    val actionToPostCreatorFragment = R.id.action_to_postCreatorFragment
}

/** Back out of the instant post flow, as its cancel does. */
object BackDirections {
    /**
     * The action carries no arguments.
     */
    fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.action_instant_post_to_start)
}
