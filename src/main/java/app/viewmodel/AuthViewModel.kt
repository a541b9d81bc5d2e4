/*
 * Runs the account actions: each one sets isLoading in uiState, calls a remote source, emits a
 * one-shot AuthOutcome on events, then clears isLoading. Failures go to ErrorHandler through
 * onError, which also clears isLoading. requestCode also runs a per-second countdown in timeDown
 * once the code request returns.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.api.LoginApi
import app.core.ErrorHandler
import app.info.UserHelperKt.getUserData
import app.interceptor.ApiInitializer
import app.interceptor.ClockInitializer
import app.interceptor.FlagInitializer
import app.network.ServiceContainer
import app.ui.launchInScopeWithHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AuthViewModel : ViewModel() {

    sealed class AuthOutcome {
        data object ChangeSuccess : AuthOutcome()
        data object LogOffSuccess : AuthOutcome()
    }

    data class UiState(
        val isLoading: Boolean = false,
        val timeDown: Int = 0
    )

    /**
     * Built once per view model instance; only requestCode uses it, while the other actions go
     * through AccountRemoteSource.
     */
    private val loginApi = ServiceContainer(
        initializers = arrayOf(ApiInitializer(), ClockInitializer(), FlagInitializer())
    ).create(LoginApi::class.java)

    val uiState = MutableStateFlow(UiState())

    /**
     * No replay is set, so an outcome emitted while nothing collects is not kept for later
     * collectors.
     */
    val events = MutableSharedFlow<AuthOutcome>()

    /**
     * A null stored phone is sent as an empty string.
     */
    fun changePhone(newPhone: String, code: String) {
        launchInScopeWithHandler(
            block = {
                uiState.update { it.copy(isLoading = true) }
                val phone = getUserData().user.phone
                AccountRemoteSource.changePhone(newPhone, phone ?: "", code)
                events.emit(AuthOutcome.ChangeSuccess)
                uiState.update { it.copy(isLoading = false) }
            },
            onError = { throwable ->
                ErrorHandler.handle(throwable)
                uiState.update { it.copy(isLoading = false) }
            }
        )
    }

    /**
     * Local user data is destroyed only after the remote logOff returns, so a failed call leaves
     * it in place.
     */
    fun logOff(phone: String, code: String) {
        launchInScopeWithHandler(
            block = {
                uiState.update { it.copy(isLoading = true) }
                AccountRemoteSource.logOff(phone, code)
                getUserData().destroy()
                events.emit(AuthOutcome.LogOffSuccess)
                uiState.update { it.copy(isLoading = false) }
            },
            onError = { throwable ->
                ErrorHandler.handle(throwable)
                uiState.update { it.copy(isLoading = false) }
            }
        )
    }

    fun requestCode(phone: String) {
        launchInScopeWithHandler(
            block = {
                uiState.update { it.copy(isLoading = true) }
                loginApi.requestCode(phone)
                uiState.update { it.copy(isLoading = false) }

                // Countdown starting at 60, ticking once per second until it reaches zero
                do {
                    // Starting from zero, the first pass sets 60 and each later pass subtracts one
                    // (60, 59, … 0), about 61 seconds in all. A call made while timeDown is above
                    // zero decrements instead of restarting at 60.
                    uiState.update {
                        it.copy(
                            timeDown = if (uiState.value.timeDown > 0) it.timeDown - 1 else 60
                        )
                    }
                    delay(1000L)
                } while (uiState.value.timeDown > 0)
            },
            onError = { throwable ->
                ErrorHandler.handle(throwable)
                uiState.update { it.copy(isLoading = false) }
            }
        )
    }
}
