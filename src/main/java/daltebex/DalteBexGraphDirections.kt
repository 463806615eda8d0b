package daltebex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The global actions of the instant post graph (res/navigation/daltebex.xml). */
object DalteBexGraphDirections {
    /** Leaves the flow, back to the screen that opened it. */
    fun toStart(): NavDirections = ActionOnlyNavDirections(R.id.action_instant_post_to_start)
}
