/*
 * Keeps the current user in a state flow that is fed by the account source's user stream, and on
 * creation asks that source to look up the stored user id. Logout clears the local user data.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.info.UserHelperKt.getUserData
import app.ui.launchInScope
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class UserViewModel: ViewModel() {
    private val userState = MutableStateFlow<User?>(null)
    init {
        launchInScope {
            AccountRemoteSource.observeUser().collect(UserUpdater())
        }
        fetchUser()
    }

    /**
     * The value returned by findUser is discarded and any failure is swallowed, so userState
     * changes only when the observed stream emits.
     */
    fun fetchUser() {
        launchInScopeWithHandler(
            block = {
                AccountRemoteSource.findUser(getUserData().user.userId)
            },
            onError = { }
        )
    }

    inner class UserUpdater: FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            userState.update { value }
        }
    }

    fun getUserState(): MutableStateFlow<User?> = userState

    fun logout() {
        launchInScope {
            getUserData().destroy()
        }
    }
}
