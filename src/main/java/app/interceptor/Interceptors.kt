/*
 * Supplies OkHttp interceptors for the service clients. TokenInterceptor adds the bearer token,
 * HeaderInterceptor adds device and version headers, and LoggingInterceptor writes call lines to
 * the app logger. The remaining classes pass requests through unchanged. The named subclasses
 * behave exactly like their parents.
 */
package app.interceptor

import app.core.AppLogger
import app.info.AppInfo
import app.info.UserSession
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends the session token: the one given, else the current session's. Without either the request
 * goes out as it is, since the public lists are served to guests too.
 */
class TokenInterceptor(private val token: String? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The session is read on each request, so a login or logout applies to the next call
        // without rebuilding the client.
        val token = token ?: UserSession.getInstance()?.user?.token ?: return chain.proceed(chain.request())
        // header() replaces any Authorization header the request already carried, so only one
        // token is sent.
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}

/**
 * Sends the app's details from AppInfo as headers; those not yet set are left out.
 */
open class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // The values are read from AppInfo on each request, so a change there applies from the
        // next call on.
        mapOf(
            "deviceId" to AppInfo.deviceId, "model" to AppInfo.model, "versionName" to AppInfo.versionName,
            "versionCode" to AppInfo.versionCode.toString(), "packageName" to AppInfo.packageName
        ).forEach { (name, value) -> if (value != null) request.header(name, value) }
        return chain.proceed(request.build())
    }
}

class CommonInterceptor : HeaderInterceptor()

class CommonParamsInterceptor : HeaderInterceptor()

/**
 * Logs each call's request and response lines through the app logger.
 */
open class LoggingInterceptor : Interceptor by HttpLoggingInterceptor(
    AppLogger.Companion.forClass(LoggingInterceptor::class.java)::logDebug
).setLevel(HttpLoggingInterceptor.Level.BASIC)

class LogService : LoggingInterceptor()

// Nothing in the code tells what these add, so they pass each request on as it is.
class NetworkService : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }

class CacheService : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }

class ApiInitializer : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }

class ClockInitializer : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }

class FlagInitializer : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }
