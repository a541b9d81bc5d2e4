/*
 * Retrofit service for the content lists; Retrofit generates the implementation, and each suspend
 * function performs its GET when called from a coroutine and decodes the body into a NetResult.
 */
package api

import com.example.shortplay.model.NetResult
import com.example.shortplay.model.local.model.BannerModel
import com.example.shortplay.model.local.model.MvModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The public lists of the home and find tabs; a session token, when sent, adds the user's likes.
 */
interface RemoteService {
    @GET("api/home/banners")
    suspend fun fetchAll(): NetResult<List<BannerModel>>

    /**
     * A null name is left out of the query string entirely.
     */
    @GET("api/home/hot")
    suspend fun fetchByName(@Query("name") name: String?): NetResult<List<MvModel>>

    @GET("api/home/hot/change")
    suspend fun fetchByIds(@Query("ids") ids: String): NetResult<List<MvModel>>

    @GET("api/feed")
    suspend fun fetchRange(@Query("page") page: Int, @Query("size") size: Int): NetResult<List<MvModel>>

    /**
     * A null categoryId is omitted, so the request then carries only paging.
     */
    @GET("api/plays")
    suspend fun fetchRangeById(
        @Query("categoryId") id: Int?, @Query("page") page: Int, @Query("size") size: Int
    ): NetResult<List<MvModel>>
}
