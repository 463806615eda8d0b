/*
 * Extension shorthands that wrap any non-null value as Left or Right.
 */
package app.result

fun <A : Any> A.left(): Either<A, Nothing> = Either.Left(this)
fun <B : Any> B.right(): Either<Nothing, B> = Either.Right(this)
