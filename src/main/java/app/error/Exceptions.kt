package app.error

import java.io.IOException

/**
 * The server answered success=false. data is its message, the text ErrorHandler shows the user.
 * Like every failure of a call it is an IOException, so OkHttp hands it on to the caller.
 */
class ServerException(val code: String, val data: String?) : IOException(data)

/**
 * The server refused the session token (HTTP 401).
 */
class LoginExpiredException : IOException("Login expired")
