/*
 * Wraps the remote account API and the local user store behind suspend functions, each of which
 * moves its work onto the IO dispatcher. Most calls build a request body from their arguments,
 * send it through the service returned by getApiService, and return either the whole NetResult or
 * only its data. findUser, saveUser and updateUser also write to the store from
 * ServiceLocator.get(), and observeUser exposes that store as a flow, so local writes reach
 * observers.
 */
package app.account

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
import app.di.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import app.info.AppInfo
import app.info.UserHelperKt.getUserApi as getApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@Suppress("SameParameterValue")
object AccountRemoteSource {

    suspend fun changePhone(newPhone: String, oldPhone: String, code: String): NetResult<Any?> =
        withContext(Dispatchers.IO) {
            return@withContext getApiService().changePhone(ChangePhoneBody(newPhone, oldPhone, code))
        }

    suspend fun clearSession() {
        return withContext(Dispatchers.IO) {
            ServiceLocator.get().clearSession()

        }
    }

    suspend fun submitFeedback(content: String, contact: String): NetResult<Int?> =
        withContext(Dispatchers.IO) {
            return@withContext getApiService().submitFeedback(FeedbackBody(content, contact))
        }

    /**
     * Returns only the data of the result and drops the rest of the NetResult. The device id from
     * AppInfo is sent along with both tokens.
     */
    suspend fun oneKeyLogin(token: String, accessToken: String): User? =
        withContext(Dispatchers.IO) {
            val userResult =
                getApiService().oneKeyLogin(OneKeyLoginBody(token, accessToken, AppInfo.deviceId))
            return@withContext userResult.data

        }

    suspend fun fetchConfig() =
        withContext(Dispatchers.IO) {
            return@withContext getApiService().fetchConfig()
        }

    suspend fun pay(rechargeType: String): NetResult<PayModel> =
        withContext(Dispatchers.IO) {
            return@withContext getApiService().pay(PayBody(rechargeType))
        }

    /**
     * Unlike oneKeyLogin, this returns the whole NetResult, so the caller must take the user out
     * itself.
     */
    suspend fun phoneLogin(phone: String, code: String): NetResult<User> =
        withContext(Dispatchers.IO) {
            val userResult =
                getApiService().phoneLogin(PhoneLoginBody(phone, code, AppInfo.deviceId))
            return@withContext userResult
        }

    /**
     * The fetched data goes to the local store whether or not it is null, and only then is
     * returned, so observeUser subscribers get the new value.
     */
    suspend fun findUser(userId: String): User? =
        withContext(Dispatchers.IO) {
            val userResult = getApiService().findUser(FindUserBody(userId))
            val data = userResult.data
            ServiceLocator.get().saveUser(data)
            return@withContext data
        }

    /**
     * The generic bound lets the caller get back the same type it passed in. For example, a
     * non-null User stays non-null without a cast.
     */
    suspend fun <T : User?> saveUser(user: T): T =
        withContext(Dispatchers.IO) {
            ServiceLocator.get().saveUser(user)
            return@withContext user

        }

    suspend fun logOff(phone: String, code: String): NetResult<Boolean> =
        withContext(Dispatchers.IO) {
            return@withContext getApiService().logOff(LogOffBody(phone, code))
        }

    // Stream of the locally stored user
    fun observeUser() = ServiceLocator.get().userFlow().distinctUntilChanged()

    /**
     * The API call runs first, so if it throws, the local update is skipped. Note that
     * UpdateUserBody takes avatar before nickName, while this function takes them the other way
     * round.
     */
    suspend fun updateUser(nickName: String?, avatar: String?) {
        withContext(Dispatchers.IO) {
            getApiService().updateUser(UpdateUserBody(avatar, nickName))
            ServiceLocator.get().updateUser(avatar, nickName)
            return@withContext
        }
    }

    suspend fun uploadAvatar(bytes: ByteArray): UploadImageModel =
        withContext(Dispatchers.IO) {
            val multipartBodyParts = mutableListOf<MultipartBody.Part>()
            // Wraps the whole array, from offset 0 for bytes.size bytes, as a generic binary body.
            val requestBody = bytes.toRequestBody(
                "application/octet-stream".toMediaTypeOrNull(),
                0,
                bytes.size
            )
            // The file name is made from the current milliseconds and a random number in 0 until
            // 999999, for example 123_4821_header.jpg. This keeps repeated uploads from sharing a
            // name.
            multipartBodyParts += MultipartBody.Part.createFormData(
                "file",
                "${System.currentTimeMillis()}_${kotlin.random.Random.nextInt(999999)}_header.jpg",
                requestBody
            )

            val resp = getApiService().uploadAvatar(multipartBodyParts)
            return@withContext resp.data
        }
}
