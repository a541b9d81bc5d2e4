package app.account

import app.info.UserHelperKt.getMediaApi
import com.example.shortplay.model.local.model.LikeAndCollectBody
import com.example.shortplay.model.local.model.MvHistoryBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * getMediaApi() is called anew on each request, on Dispatchers.IO; this object keeps no reference
 * to it.
 */
object InteractionRepository {
    suspend fun fetchList(page: Int = 1, size: Int = 10) = withContext(Dispatchers.IO) { getMediaApi().fetchList(page, size) }
    suspend fun fetchPage(page: Int = 1, size: Int = 10) = withContext(Dispatchers.IO) { getMediaApi().fetchPage(page, size) }
    suspend fun fetchById(id: Int) = withContext(Dispatchers.IO) { getMediaApi().fetchById(id) }
    suspend fun fetchDefault() = withContext(Dispatchers.IO) { getMediaApi().fetchDefault() }
    suspend fun fetchHistory(page: Int = 1, size: Int = 10) = withContext(Dispatchers.IO) { getMediaApi().fetchHistory(page, size) }
    /**
     * Collect and like send the same LikeAndCollectBody of id and state; only the called method
     * differs.
     */
    suspend fun sendCollect(id: Int, state: Int) = withContext(Dispatchers.IO) { getMediaApi().sendCollect(LikeAndCollectBody(id, state)) }
    suspend fun sendLike(id: Int, state: Int) = withContext(Dispatchers.IO) { getMediaApi().sendLike(LikeAndCollectBody(id, state)) }
    suspend fun addHistory(videoId: Int, playedAt: Int) = withContext(Dispatchers.IO) { getMediaApi().addHistory(MvHistoryBody(videoId, playedAt)) }
}
