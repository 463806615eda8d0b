package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Closing a screen that navigation opened. */
object NavigationHelper {
    /** Goes back from [fragment]'s destination to the screen that opened it. */
    fun close(fragment: Fragment) {
        // Throws when the fragment is not hosted by a NavHostFragment.
        fragment.findNavController().popBackStack()
    }
}
