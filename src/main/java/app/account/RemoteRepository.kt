/*
 * Forwards each remote call to one shared RemoteService and runs it on Dispatchers.IO, so callers
 * can suspend on it from any coroutine.
 */
package app.account

import api.RemoteService
import app.interceptor.HeaderInterceptor
import app.interceptor.LoggingInterceptor as LogInterceptor
import app.interceptor.TokenInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ServiceContainer

object RemoteRepository {
    /**
     * Built once, on first access to this object, and reused by every method below.
     */
    private val service: RemoteService =
        ServiceContainer(interceptors = arrayOf(HeaderInterceptor(), TokenInterceptor(), LogInterceptor()))
            .create(RemoteService::class.java)

    suspend fun fetchAll() = withContext(Dispatchers.IO) { service.fetchAll() }
    /**
     * A null name, the default, is passed through to the service unchanged.
     */
    suspend fun fetchByName(name: String? = null) = withContext(Dispatchers.IO) { service.fetchByName(name) }
    suspend fun fetchByIds(ids: String) = withContext(Dispatchers.IO) { service.fetchByIds(ids) }
    suspend fun fetchRange(page: Int = 1, size: Int = 10) = withContext(Dispatchers.IO) { service.fetchRange(page, size) }
    /**
     * Defaults to no id, first page and ten items.
     */
    suspend fun fetchRangeById(id: Int? = null, page: Int = 1, size: Int = 10) =
        withContext(Dispatchers.IO) { service.fetchRangeById(id, page, size) }
}
