/*
 * Declares two Retrofit GET calls, relative to the container's base URL, each returning the
 * server's NetResult envelope.
 */
package app.network

import com.example.shortplay.model.NetResult
import com.example.shortplay.model.local.model.Config
import com.example.shortplay.model.local.model.UpdateAppModel
import retrofit2.http.GET

/**
 * The app's config and the latest release.
 */
interface AppApi {
    @GET("api/app/config")
    suspend fun fetchConfig(): NetResult<Config>

    @GET("api/app/update")
    suspend fun fetchUpdate(): NetResult<UpdateAppModel?>
}
