package navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/** Navigation directions that build their arguments with toBundle. */
interface ActionArgs : NavDirections {
    fun toBundle(): Bundle

    /**
     * The bundle is rebuilt on every read, so toBundle should have no side effects.
     */
    override val arguments: Bundle get() = toBundle()
}
