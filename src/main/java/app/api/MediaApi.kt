/*
 * Retrofit service for per-user media data; list calls page with page and size query parameters,
 * while write calls post a body and declare the reply data as Any?.
 */
package app.api

import com.example.shortplay.model.NetResult
import com.example.shortplay.model.local.model.BannerModel
import com.example.shortplay.model.local.model.LikeAndCollectBody
import com.example.shortplay.model.local.model.MvEpisodeModel
import com.example.shortplay.model.local.model.MvHistoryBody
import com.example.shortplay.model.local.model.MvHistoryModel
import com.example.shortplay.model.local.model.MvModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The session user's media calls: episodes, likes, collections, history, VIP recommendations.
 */
interface MediaApi {
    /**
     * Likes and collections take the same paging parameters and both return MvModel lists.
     */
    @GET("api/me/likes")
    suspend fun fetchList(@Query("page") page: Int, @Query("size") size: Int): NetResult<List<MvModel>>

    @GET("api/me/collects")
    suspend fun fetchPage(@Query("page") page: Int, @Query("size") size: Int): NetResult<List<MvModel>>

    /**
     * The play id fills the {id} segment, so 12 requests api/plays/12/episodes.
     */
    @GET("api/plays/{id}/episodes")
    suspend fun fetchById(@Path("id") id: Int): NetResult<List<MvEpisodeModel>>

    @GET("api/vip/recommend")
    suspend fun fetchDefault(): NetResult<List<BannerModel>>

    /**
     * Reading and adding history share one path, told apart by GET and POST.
     */
    @GET("api/me/history")
    suspend fun fetchHistory(@Query("page") page: Int, @Query("size") size: Int): NetResult<List<MvHistoryModel>>

    @POST("api/interact/collect")
    suspend fun sendCollect(@Body body: LikeAndCollectBody): NetResult<Any?>

    @POST("api/interact/like")
    suspend fun sendLike(@Body body: LikeAndCollectBody): NetResult<Any?>

    @POST("api/me/history")
    suspend fun addHistory(@Body body: MvHistoryBody): NetResult<Any?>
}
