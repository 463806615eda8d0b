/*
 * Builds a navigation action toward the nav_daltebex destination that carries an optional caption
 * and asset, for callers that only see the NavDirections interface.
 */
package app.preset

import android.os.Bundle
import androidx.navigation.NavDirections

class PresetFactory {
    companion object {
        fun create(
            presetCaption: String?,
            presetAsset: String?
        ): NavDirections = DalteBexPreset(
            presetCaption,
            presetAsset
        )
    }

    /**
     * Both values go into the bundle under their own names, and a null is stored as a null string
     * rather than left out.
     */
    private data class DalteBexPreset(
        private val presetCaption: String? = null,
        private val presetAsset: String? = null

    ):NavDirections{
        override val actionId: Int = R.id.nav_daltebex

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("presetCaption", presetCaption)
                    putString("presetAsset", presetAsset)
                }
            }

        // Reports the navigation action's name rather than the class name
        override fun toString(): String =
            "ToDalteBexGraph(presetCaption=$presetCaption, presetAsset=$presetAsset)"
    }
}
