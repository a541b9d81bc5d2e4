/*
 * Keeps the profile's header and nickname in step with the account source and runs profile edits.
 * The init block collects observeUser for the view model's lifetime, skips null users and copies
 * each user's avatar and nickname into profile. updateProfile and uploadAvatar share the loading
 * flag, which is raised before the remote call and lowered on both success and error. Each success
 * is reported once through events.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.core.ErrorHandler
import app.ui.launchInScope
import app.ui.launchInScopeWithHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

class ProfileViewModel : ViewModel() {
    val profile = MutableStateFlow(ProfileState())
    val loading = MutableStateFlow(false)
    val events = MutableSharedFlow<ProfileEvent>()

    init {
        launchInScope(this, block = {
            val userFlow = AccountRemoteSource.observeUser().filterNotNull()
            userFlow.collect { user ->
                profile.update {
                    it.copy(header = user.avatar, nickName = user.nickName)
                }
            }

        })
    }

    fun updateProfile(nickName: String?, avatar: String?) {
        launchInScopeWithHandler(this, block = {
            loading.value = true
            AccountRemoteSource.updateUser(nickName, avatar)
            loading.value = false
            events.emit(ProfileEvent.UpdateSuccess)
        }, onError = {
            ErrorHandler.handle(it)
            loading.value = false
        })
    }

    /**
     * UploadSuccess is emitted before loading is cleared and the header changes, so a collector
     * reacting to it may still see the old state.
     */
    fun uploadAvatar(dataImage: ByteArray) {
        launchInScopeWithHandler(this, block = {
            loading.value = true
            val uploadImage = AccountRemoteSource.uploadAvatar(dataImage)
            events.emit(ProfileEvent.UploadSuccess)
            loading.value = false
            profile.update {
                // Any later user from the init collector overwrites this header with that user's
                // avatar.
                it.copy(header = uploadImage.url)
            }
        }, onError = {
            ErrorHandler.handle(it)
            loading.value = false
        })
    }

    data class ProfileState(
        val header: String? = null,
        val nickName: String? = null
    )

    sealed class ProfileEvent {
        data object UpdateSuccess : ProfileEvent()
        data object UploadSuccess : ProfileEvent()
    }
}
