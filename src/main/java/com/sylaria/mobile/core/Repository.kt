/*
 * Gives repositories a shared way to react when the current identity switches and to turn failed
 * calls into ApiError values. At construction it starts a coroutine on the IO dispatcher that
 * watches OwnerRepository.identityId and passes each later valid identity to the subclass's
 * onIdentityChanged. safeApiCall runs a suspend call that returns Either<Throwable, R>, leaving
 * successes unchanged and logging failures before mapping them through ExceptionMapper.
 */
package com.sylaria.mobile.core

import app.error.ApiError
import app.error.ExceptionMapper
import app.identity2.OwnerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.result.Either
import timber.log.Timber

abstract class Repository(
    protected val userAndIdentityStore: OwnerRepository,
    protected val exceptionMapper: ExceptionMapper
) {
    protected val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Ignores the unset identity (-1) and the first identity emitted
        scope.launch {
            userAndIdentityStore.identityId
                .filter { it != -1 }
                .drop(1)
                .collect { identityId ->
                    onIdentityChanged(identityId)
                }
        }
    }

    /**
     * Implemented by subclasses to react to identity changes.
     */
    abstract suspend fun onIdentityChanged(identity: Int)

    suspend fun <R> safeApiCall(call: suspend () -> Either<Throwable, R>): Either<ApiError, R> {
        return when (val result = call()) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                Timber.d("Error occurred: ${result.value}")
                // A Left(IOException) from call, for example, comes back as Left holding whatever
                // ApiError the mapper builds for it.
                Either.Left(exceptionMapper.map(result.value))
            }
        }
    }

    companion object
}
