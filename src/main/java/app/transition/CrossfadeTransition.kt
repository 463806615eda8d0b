/*
 * Cross-fades from the target's current drawable to the result's drawable over durationMillis,
 * then passes the combined drawable to the target's success or error callback. The nested factory
 * builds this transition only for successful results that did not come from the memory cache.
 * Every other result goes through the instant factory.
 */
package app.transition

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.decode.DataSource

internal class CrossfadeTransition(
    private val target: Target,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        // The class can also be built directly, so the duration is checked here as well as in the
        // factory. A zero or negative value throws IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is true for any error, and for a success whose placeholder was not cached. It
        // is false only for a success with a cached placeholder.
        val metadata = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = (result !is SuccessResult) || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )
        when (result) {
            is SuccessResult -> target.onSuccess(metadata)
            is ErrorResult -> target.onError(metadata)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: Target, result: ImageResult): Transition {
            // An ErrorResult, or a success served from MEMORY_CACHE, is delivered instantly with
            // no fade.
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.INSTANT.create(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {
            // Equality depends only on the two settings, so factories built with the same values
            // compare equal.
            return this === other || other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // The hash combines the same two fields that equals compares, which keeps hashing
            // consistent with equality.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
