package app.account

import api.RemoteService
import interceptor.HeaderInterceptor
import interceptor.LogInterceptor
import interceptor.TokenInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ServiceContainer

object RemoteRepository {
    /**
     * Built once, on first access to this object, and shared by every call below.
     */
    private val service: RemoteService =
        ServiceContainer(interceptors = arrayOf(HeaderInterceptor(), TokenInterceptor(), LogInterceptor()))
            .create(RemoteService::class.java)

    /**
     * Each call runs on Dispatchers.IO, so callers may invoke these from the main thread.
     */
    suspend fun fetchAll() = withContext(Dispatchers.IO) { service.fetchAll() }
    suspend fun fetchByName(name: String? = null) = withContext(Dispatchers.IO) { service.fetchByName(name) }
    suspend fun fetchRange(page: Int = 1, size: Int = 10) = withContext(Dispatchers.IO) { service.fetchRange(page, size) }
    suspend fun fetchRangeById(id: Int? = null, page: Int = 1, size: Int = 10) =
        withContext(Dispatchers.IO) { service.fetchRangeById(id, page, size) }
}
