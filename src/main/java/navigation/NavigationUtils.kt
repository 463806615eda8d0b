package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Navigation from a fragment through its nav host.
 */
object NavigationUtils {
    fun navigate(fragment: Fragment, directions: NavDirections) {
        // Throws without a nav host, or when the current destination has no such action.
        fragment.findNavController().navigate(directions)
    }
}
