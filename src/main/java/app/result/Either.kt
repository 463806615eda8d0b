package app.result

/**
 * Simple Kotlin implementation of Railway Oriented Programming
 */
sealed class Either<out A, out B> {

    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        private val isLeftSide: Boolean = true

        override fun toString() = "Either.Left($value)"

        companion object {
            private val unit: Either<Unit, Nothing> = Left(Unit)
        }
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        private val isRightSide: Boolean = true

        override fun toString() = "Either.Right($value)"

        companion object {
            private val unit: Either<Nothing, Unit> = Right(Unit)
        }
    }

    /**
     * Gives the Right value, or null for any Left, so a Right holding null and a Left look the
     * same here.
     */
    fun getOrNull(): B? = when (this) {
        is Right -> value
        is Left -> null
    }

    /**
     * Maps the Right value and passes a Left through unchanged.
     */
    fun <C> mapRight(transform: (B) -> C): Either<A, C> = when (this) {
        is Right -> Right(transform(value))
        is Left -> this
    }

    fun isLeft(): Boolean = this is Left

    fun isRight(): Boolean = this is Right

    /**
     * Gives [ifLeft] of a Left value or [ifRight] of a Right value.
     */
    inline fun <C> fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }

    /**
     * Both sides print the same format as their own toString overrides, so either override can be
     * removed without changing output.
     */
    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }

    companion object
}
