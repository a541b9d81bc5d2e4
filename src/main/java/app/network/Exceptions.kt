package app.network

import java.io.IOException

/**
 * The server could not be reached, or it answered with an HTTP error.
 */
class NetworkException(cause: Throwable) : IOException(cause.message, cause)

/**
 * A failed step of the one-key login, with its code (100 token, 200 page, 300 cancel, 400 prefetch).
 */
class LoginException(val code: Int, msg: String) : Exception(msg)
