/*
 * Keeps one process-wide session for the logged-in user, made by the companion's create.
 * Construction builds an HTTP client whose TokenInterceptor is given the token read at that
 * moment, and takes both API services from that client. create then calls sync, which starts two
 * tasks on the session's IO scope: one tracks user updates from AccountRemoteSource and one looks
 * the user up by id. destroy stops them, clears session data and drops the instance, so the next
 * create builds a new session.
 */
package app.info

import app.account.AccountRemoteSource
import app.api.ApiService
import app.api.MediaApi
import app.core.LoggerKt.loggerOf
import app.interceptor.CommonInterceptor
import app.interceptor.LoggingInterceptor
import app.interceptor.TokenInterceptor
import app.network.ServiceContainer
import app.session.SessionCleanup
import app.ui.launchInCoroutineScope
import com.example.shortplay.model.local.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull

class UserSession(var user: User) {
    private val logger = loggerOf(this)
    private val client = ServiceContainer(
        "https://media.host.example/", arrayOf(
            TokenInterceptor(user.token),
            CommonInterceptor(),
            LoggingInterceptor()
        )
    )
    val mediaApi: MediaApi = client[MediaApi::class.java]
    val userApi: ApiService = client[ApiService::class.java]

    fun getUserInfoE() = user
    /**
     * SupervisorJob keeps a failure in one sync task from cancelling its sibling or the scope;
     * only destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun sync() {
        launchSyncTasks()
    }

    suspend fun destroy() {
        scope.cancel()
        SessionCleanup.clear()
        instance = null
        logger.debug("UserData destroyed: ${user.userId}")
    }

    private fun launchSyncTasks() {
        scope.launchInCoroutineScope {
            // This collector runs until the scope is cancelled, and filterNotNull keeps user from
            // ever becoming null.
            AccountRemoteSource.observeUser().filterNotNull().collect {
                user = it
            }
        }
        scope.launchInCoroutineScope {
            AccountRemoteSource.findUser(user.userId)
        }
    }

    companion object companion {
        @Volatile
        private var instance: UserSession? = null

        @Synchronized
        fun create(user: User): UserSession {
            // An existing session is returned unchanged: create(A) then create(B) still yields A's
            // session.
            if (instance != null) {
                instance!!.logger.debug("User have already initialized!")
                return instance!!
            }
            instance = UserSession(user)
            loggerOf(this).debug("UserData created: ${user.userId}")
            instance?.sync()
            return instance!!
        }

        fun getInstance(): UserSession? = instance

        /**
         * The current session's user, null when logged out.
         */
        val user: User? get() = instance?.user

        /**
         * Starts the session of a user who has just logged in.
         */
        fun setUser(user: User?) {
            if (user != null) create(user)
        }
    }
}
