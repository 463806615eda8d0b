package app.transition

import android.graphics.drawable.Drawable
import coil.target.Target as ImageTarget

/**
 * A target that exposes the drawable it currently shows.
 */
interface Target : ImageTarget {

    /** Gets the current [Drawable] for this [Target]. */
    val drawable: Drawable?
}
