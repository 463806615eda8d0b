package app.error

/**
 * A failed server call as the app shows it: an HTTP status with the server's message, no connection,
 * or anything else.
 */
sealed class ApiError(message: String?, cause: Throwable?) : Exception(message, cause) {
    class HttpError(val code: Int, message: String?, cause: Throwable? = null) : ApiError(message, cause) {
        /**
         * A null or whitespace-only message counts as no body.
         */
        fun hasBody(): Boolean = !message.isNullOrBlank()
    }

    /**
     * The message comes from the cause and is null when there is no cause.
     */
    class NoConnection(cause: Throwable? = null) : ApiError(cause?.message, cause)

    class Unknown(cause: Throwable?, message: String? = cause?.message) : ApiError(message, cause)
}
