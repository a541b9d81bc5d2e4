/*
 * Fetches app update info through an API and exposes it as state flows, with a loading flag that
 * is reset whether the check succeeds or fails; errors are reported only for checks the user
 * started.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.core.ErrorHandler
import app.di.LoggingModule
import app.di.NetworkModule
import app.network.ServiceContainer
import app.di.StorageModule
import app.network.AppApi
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.UpdateAppModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class UpdateViewModel : ViewModel() {

    private val serviceContainer = ServiceContainer(modules = arrayOf(
        NetworkModule(),
        StorageModule(),
        LoggingModule()
    ))

    private val appApi = serviceContainer.resolve(AppApi::class.java)

    /**
     * True while a check is running; both the success and error branches set it back to false.
     */
    val loadingState = MutableStateFlow(false)
    val updateModel = MutableStateFlow<UpdateAppModel?>(null)


    fun checkUpdate(isManual: Boolean = false) {
        launchInScopeWithHandler(
            scope = this,
            block = {
                loadingState.update { true }
                val result = appApi.fetchUpdate()
                updateModel.update {
                    // Replaces any model left by an earlier check.
                    result.data
                }
                loadingState.update { false }

            },
            onError = {
                if (isManual) {
                    // Automatic checks fail without showing the error.
                    ErrorHandler.handle(it)
                }
                loadingState.update { false }
            }
        )
    }

}
