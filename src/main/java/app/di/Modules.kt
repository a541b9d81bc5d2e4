/*
 * OkHttp interceptor classes used as modules; LoggingModule adds nothing to LoggingInterceptor.
 */
package app.di

import app.interceptor.LoggingInterceptor
import okhttp3.Interceptor

// The modules a ServiceContainer is built with are interceptors too: logging, and two that pass
// each request on as it is.
class NetworkModule : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }

/**
 * chain.proceed returns the downstream response untouched.
 */
class StorageModule : Interceptor { override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()) }

class LoggingModule : LoggingInterceptor()
