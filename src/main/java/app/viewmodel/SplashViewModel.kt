/*
 * Drives the splash screen's start-up. It decides whether this is the first launch, makes sure a
 * user session exists, loads the app config alongside, and then emits LoginSuccess so the screen
 * can move on. uiState.isLoading stays on for the whole of performLogin and is cleared on both
 * success and failure. Any error from the config, the user lookup or the visitor login goes to
 * ErrorHandler, and then no success event is sent.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.account.AnalyticsTracker
import app.core.ErrorHandler
import app.core.PreferenceStore
import app.di.LoggingModule
import app.di.NetworkModule
import app.network.ServiceContainer
import app.di.ServiceLocator
import app.di.StorageModule
import app.info.AppInfo
import app.info.UserSession
import app.api.LoginApi
import app.network.AppApi
import app.ui.launchInScope
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.VisitorLoginBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class SplashViewModel : ViewModel() {

    /**
     * Each instance builds its own container, so these APIs are not shared with other view models.
     */
    private val serviceContainer = ServiceContainer(modules = arrayOf(
        NetworkModule(),
        StorageModule(),
        LoggingModule()
    ))
    /**
     * Both services come from this view model's own container, with its three modules added as the
     * last interceptors.
     */
    private val visitorApi = serviceContainer.resolve(LoginApi::class.java)
    private val appApi = serviceContainer.resolve(AppApi::class.java)

    val uiState = MutableStateFlow(
        UiState()
    )
    /**
     * With no replay or buffer, a success emitted while nothing is collecting is dropped.
     */
    val loginEvents = MutableSharedFlow<LoginState>()

    /**
     * LoginSuccess is the only event, and it carries no data.
     */
    sealed class LoginState {
        data object LoginSuccess : LoginState()
    }

    data class UiState(
        val isLoading: Boolean = false,
        val timeDown: Int = 0
    )

    fun startInstallCheck() {
        launchInScope(this) {
            // Install parameters are only loaded once; later launches log in directly.
            val isOpen = PreferenceStore.read("is_one_openinstall")
            // A missing flag reads as null, which counts as a first launch.
            if (isOpen == true) {
                // Later launches go straight to login with no channel or bind data and never call
                // visitor login.
                performLogin(false, null, null)
            } else {
                // On the first launch, the install parameters supply the channel and bind data
                // that visitor login sends as channel and sourceCode.
                val infoMap = AnalyticsTracker.loadInstallParams()
                val channelCode = infoMap["channel"] as String?
                val bindData = infoMap["bindData"] as String?
                PreferenceStore.write("is_one_openinstall", true)
                // The flag is written before login runs, so install parameters are read only once
                // even if this login fails.
                performLogin(true, channelCode, bindData)
            }
        }
    }

    /**
     * isInstall picks the branch. channelCode and bindData are used only in the install branch.
     */
    fun performLogin(isInstall: Boolean, channelCode: String?, bindData: String?) {
        launchInScopeWithHandler(
            scope = this,
            block = {
                uiState.update { it.copy(isLoading = true) }
                val configJob = async(Dispatchers.IO) {
                    // The result is stored in AppInfo.config as soon as it arrives. This runs
                    // alongside the user step and is awaited after it.
                    AppInfo.config = appApi.fetchConfig().data
                }
                if (!isInstall) {
                    val userJob = async(Dispatchers.IO) {
                        // When no user is stored, no session is created and success is still
                        // emitted.
                        ServiceLocator.accountApi.observeUser().firstOrNull()?.let { UserSession.create(it) }
                    }
                    // Awaiting here lets a failure reach errorBlock instead of being lost.
                    userJob.await()
                } else {
                    val userJob = async(Dispatchers.IO) {
                        val existingUser = ServiceLocator.accountApi.observeUser().firstOrNull()
                        // A stored user is reused; visitor login is only called when none exists.
                        if (existingUser != null) {
                            UserSession.create(existingUser)
                        } else {
                            val body = VisitorLoginBody(
                                deviceId = AppInfo.deviceId,
                                channel = channelCode,
                                sourceCode = bindData
                            )
                            val response = visitorApi.visitorLogin(body).data
                            // The event name depends on isRegister: a new account gives "register"
                            // and an existing one "login", each with the user's id.
                            AnalyticsTracker.track(
                                if (response.isRegister) "register" else "login",
                                "userId" to response.userInfo.userId
                            )
                            // The old session is cleared before the new user is saved and turned
                            // into a session.
                            AccountRemoteSource.clearSession()
                            // The session is built from the value saveUser returns, not from the
                            // response directly.
                            UserSession.create(AccountRemoteSource.saveUser(response.userInfo))
                        }
                    }
                    userJob.await()
                }
                configJob.await()
                uiState.update { it.copy(isLoading = false) }
                loginEvents.emit(LoginState.LoginSuccess)
            },
            onError = { err ->
                ErrorHandler.handle(err)
                uiState.update { it.copy(isLoading = false) }
            }
        )
    }
}
