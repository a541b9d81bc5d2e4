/*
 * Retrofit service for the steps before login; every login call wraps a LoginInfo in NetResult.
 */
package app.api

import com.example.shortplay.model.NetResult
import com.example.shortplay.model.local.model.LoginInfo
import com.example.shortplay.model.local.model.OneKeyLoginBody
import com.example.shortplay.model.local.model.PhoneLoginBody
import com.example.shortplay.model.local.model.VisitorLoginBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Calls made before a session exists: SMS codes and the three ways to log in.
 */
interface LoginApi {
    /**
     * sendCode and requestCode post to the same path with the same phone query, so either sends a
     * code.
     */
    @POST("api/sms/send")
    suspend fun sendCode(@Query("phone") phone: String): NetResult<Any?>

    @POST("api/sms/send")
    suspend fun requestCode(@Query("phone") phone: String): NetResult<Any?>

    @POST("api/auth/phone")
    suspend fun phoneLogin(@Body body: PhoneLoginBody): NetResult<LoginInfo>

    @POST("api/auth/one-key")
    suspend fun loginByOneKey(@Body body: OneKeyLoginBody): NetResult<LoginInfo>

    @POST("api/auth/visitor")
    suspend fun visitorLogin(@Body body: VisitorLoginBody): NetResult<LoginInfo>
}
