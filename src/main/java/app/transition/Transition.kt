package app.transition

import coil.request.ImageResult

/**
 * A transition that delivers a request's result to a [Target].
 */
fun interface Transition {

    /**
     * Run the transition.
     */
    fun transition()

    interface Factory {

        /**
         * Create a new [Transition] instance to run.
         */
        fun create(target: Target, result: ImageResult): Transition

        // INSTANT is one shared factory; InstantFactory equality is by type, so any two instances
        // compare equal.
        companion object {
            /** A [Factory] whose transitions set the result on the target immediately. */
            @JvmField val INSTANT: Factory = InstantTransition.InstantFactory()
        }
    }
}
