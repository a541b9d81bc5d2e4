/*
 * Drives a phone login screen: each action runs in a coroutine through launchInScopeWithHandler,
 * sets isLoading in uiState, calls the network, and clears it on success or in onError after
 * ErrorHandler gets the failure. Both login paths store the user and emit LoginSuccess on
 * navEvents, while sendCode also runs the resend countdown in timeDown.
 */
package app.viewmodel

import okhttp3.Interceptor
import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.account.AnalyticsTracker
import app.api.LoginApi
import app.core.ErrorHandler
import app.info.AppInfo
import app.info.UserSession
import app.interceptor.CommonParamsInterceptor
import app.interceptor.HeaderInterceptor
import app.interceptor.LoggingInterceptor
import app.network.ServiceContainer
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.LoginInfo
import com.example.shortplay.model.local.model.PhoneLoginBody
import com.example.shortplay.model.local.model.User
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LoginViewModel : ViewModel() {

    /**
     * Network client for this screen, built with header, common-parameter and logging
     * interceptors; loginApi is taken from it.
     */
    private val serviceContainer = ServiceContainer(
        interceptorList = arrayOf<Interceptor>(HeaderInterceptor(), CommonParamsInterceptor(), LoggingInterceptor())
    )
    private val loginApi = serviceContainer.get(LoginApi::class.java)
    val uiState = MutableStateFlow(UiState())
    // 登录结果一次性事件
    val navEvents = MutableSharedFlow<LoginEvent>()

    data class UiState(val isLoading: Boolean = false, val timeDown: Int = 0)
    sealed class LoginEvent { data object LoginSuccess : LoginEvent() }

    /**
     * The analytics event is "register" or "login" by isRegister, and any previous session is
     * destroyed before the new user is saved and set. navEvents has no replay, so LoginSuccess is
     * dropped if nothing collects at that moment.
     */
    fun loginByPhone(phone: String, code: String) {
        launchInScopeWithHandler(this, block = {
            uiState.update { s -> s.copy(isLoading = true) }
            val loginInfo: LoginInfo = loginApi.phoneLogin(PhoneLoginBody(phone, code, AppInfo.deviceId)).data
            AnalyticsTracker.track(if (loginInfo.isRegister) "register" else "login", "userId" to loginInfo.userInfo.userId)
            UserSession.getInstance()?.destroy()
            AccountRemoteSource.saveUser(loginInfo.userInfo)
            UserSession.setUser(loginInfo.userInfo)
            navEvents.emit(LoginEvent.LoginSuccess)
            uiState.update { s -> s.copy(isLoading = false) }
        }, onError = {
            ErrorHandler.handle(it)
            uiState.update { s -> s.copy(isLoading = false) }
        })
    }

    /**
     * Unlike loginByPhone, this only saves the returned user: no analytics event and no
     * UserSession update.
     */
    fun loginWithCode(phone: String, code: String) {
        launchInScopeWithHandler(this, block = {
            uiState.update { s -> s.copy(isLoading = true) }
            val data: User = AccountRemoteSource.phoneLogin(phone, code).data
            AccountRemoteSource.saveUser(data)
            navEvents.emit(LoginEvent.LoginSuccess)
            uiState.update { s -> s.copy(isLoading = false) }
        }, onError = {
            ErrorHandler.handle(it)
            uiState.update { s -> s.copy(isLoading = false) }
        })
    }

    /**
     * Loading clears before the countdown. From timeDown 0, the first pass sets 60, then each
     * second takes one off until 0 ends the loop, about 61 seconds.
     */
    fun sendCode(phone: String) {
        launchInScopeWithHandler(this, block = {
            uiState.update { s -> s.copy(isLoading = true) }
            loginApi.sendCode(phone)
            uiState.update { s -> s.copy(isLoading = false) }
            // 倒计时 60 秒
            do {
                uiState.update { s -> s.copy(timeDown = if (uiState.value.timeDown > 0) s.timeDown - 1 else 60) }
                delay(1000L)
            } while (uiState.value.timeDown > 0)
        }, onError = {
            ErrorHandler.handle(it)
            uiState.update { s -> s.copy(isLoading = false) }
        })
    }
}
