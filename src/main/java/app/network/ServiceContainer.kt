/*
 * Sets up one Retrofit instance with a Gson converter and hands out service proxies through get,
 * create or resolve, which all behave alike. Every call first passes mapFailures, the outermost
 * interceptor. Because of that, an IOException thrown by any later interceptor or by the network
 * reaches the caller wrapped as NetworkException.
 */
package app.network

import app.error.LoginExpiredException
import app.error.ServerException
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API services on one OkHttp client. The base URL setting, the system property
 * shortplay.baseUrl, is preferred to the given one. The four arrays are OkHttp interceptors under the
 * names the callers give them; they run in that order, after the failure mapping.
 */
class ServiceContainer(
    baseUrl: String = "https://media.host.example/",
    interceptors: Array<out Interceptor> = emptyArray(),
    interceptorList: Array<out Interceptor> = emptyArray(),
    initializers: Array<out Interceptor> = emptyArray(),
    modules: Array<out Interceptor> = emptyArray(),
) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("shortplay.baseUrl") ?: baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { mapFailures(it) }.apply {
            listOf(*interceptors, *interceptorList, *initializers, *modules).forEach { addInterceptor(it) }
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    operator fun <T> get(service: Class<T>): T = retrofit.create(service)

    fun <T> create(service: Class<T>): T = get(service)

    fun <T> resolve(service: Class<T>): T = get(service)

    /**
     * Callers read NetResult.data only, so a failed call throws before it returns: no answer or an
     * HTTP error gives NetworkException, HTTP 401 LoginExpiredException, success=false ServerException.
     */
    private fun mapFailures(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            throw NetworkException(e)
        }
        // peekBody copies the body without consuming it, so the Gson converter can still read a
        // successful answer.
        val failure = when {
            // 401 is checked first because it is also unsuccessful and would otherwise become
            // NetworkException. A 404 gives NetworkException with the message "HTTP 404".
            response.code == 401 -> LoginExpiredException()
            !response.isSuccessful -> NetworkException(IOException("HTTP ${response.code}"))
            else -> JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string()).asJsonObject
                .takeIf { !it["success"].asBoolean }?.let { ServerException(it["code"].asString, it["msg"].asString) }
        }
        if (failure != null) {
            // Closing releases the connection, because this response is never handed on.
            response.close()
            throw failure
        }
        return response
    }
}
