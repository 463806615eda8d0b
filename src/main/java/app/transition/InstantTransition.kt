/*
 * Delivers the result's drawable to the target straight away, through onSuccess or onError. It
 * serves the shared INSTANT factory and the crossfade factory's fallback.
 */
package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal class InstantTransition(
    private val target: Target,
    private val result: ImageResult,
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class InstantFactory : Transition.Factory {

        override fun create(target: Target, result: ImageResult): Transition {
            return InstantTransition(target, result)
        }

        /**
         * The factory holds no state, so all its instances are equal, and they share the class's
         * hash.
         */
        override fun equals(other: Any?) = other is InstantFactory

        override fun hashCode() = InstantFactory::class.java.hashCode()
    }
}
