/*
 * Retrofit service for calls made for a logged-in user; Retrofit builds the implementation, and
 * each suspend call gets or posts against the shown path and decodes the reply into a NetResult.
 */
package app.api

import com.example.shortplay.model.NetResult
import com.example.shortplay.model.local.model.ChangePhoneBody
import com.example.shortplay.model.local.model.FeedbackBody
import com.example.shortplay.model.local.model.FindUserBody
import com.example.shortplay.model.local.model.LogOffBody
import com.example.shortplay.model.local.model.OneKeyLoginBody
import com.example.shortplay.model.local.model.PayBody
import com.example.shortplay.model.local.model.PayModel
import com.example.shortplay.model.local.model.PhoneLoginBody
import com.example.shortplay.model.local.model.UpdateUserBody
import com.example.shortplay.model.local.model.UploadImageModel
import com.example.shortplay.model.local.model.User
import com.example.shortplay.model.local.model.VipListModel
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The account calls of a session: the user, phone binding, VIP products and orders, feedback.
 */
interface ApiService {
    @POST("api/user/change-phone")
    suspend fun changePhone(@Body body: ChangePhoneBody): NetResult<Any?>

    @POST("api/feedback")
    suspend fun submitFeedback(@Body body: FeedbackBody): NetResult<Int?>

    /**
     * Posts to the user bind path, not the auth path that LoginApi.loginByOneKey uses, and returns
     * a nullable User rather than LoginInfo.
     */
    @POST("api/user/bind-one-key")
    suspend fun oneKeyLogin(@Body body: OneKeyLoginBody): NetResult<User?>

    @GET("api/vip/products")
    suspend fun fetchConfig(): NetResult<List<VipListModel>>

    @POST("api/vip/pay")
    suspend fun pay(@Body body: PayBody): NetResult<PayModel>

    /**
     * Same body type as LoginApi.phoneLogin but a different path, returning the User instead of
     * LoginInfo.
     */
    @POST("api/user/bind-phone")
    suspend fun phoneLogin(@Body body: PhoneLoginBody): NetResult<User>

    /**
     * User info is fetched by POST with a body rather than query parameters, and the User may be
     * null.
     */
    @POST("api/user/info")
    suspend fun findUser(@Body body: FindUserBody): NetResult<User?>

    @POST("api/user/log-off")
    suspend fun logOff(@Body body: LogOffBody): NetResult<Boolean>

    @POST("api/user/update")
    suspend fun updateUser(@Body body: UpdateUserBody): NetResult<User?>

    /**
     * Sent as a multipart request; the caller builds every part, including its form name and file
     * body.
     */
    @Multipart
    @POST("api/user/avatar")
    suspend fun uploadAvatar(@Part parts: List<MultipartBody.Part>): NetResult<UploadImageModel>
}
