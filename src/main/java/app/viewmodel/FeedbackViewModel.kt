/*
 * Submits user feedback through AccountRemoteSource in a handled coroutine. The uiState loading
 * flag is set before the call and cleared on both success and error, and the one-shot success
 * event goes out only after the call returns.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRemoteSource
import app.core.ErrorHandler
import app.ui.launchInScopeWithHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FeedbackViewModel : ViewModel() {
    val uiState = MutableStateFlow(FeedbackState())
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<FeedbackEvent>()

    fun submitFeedback(content: String, contact: String) {
        launchInScopeWithHandler(this, block = {
            uiState.update { it.copy(isLoading = true) }
            AccountRemoteSource.submitFeedback(content, contact)
            uiState.update { it.copy(isLoading = false) }
            events.emit(FeedbackEvent.FeedBackSuccess)
        }, onError = {
            ErrorHandler.handle(it)
            uiState.update { it.copy(isLoading = false) }
        })
    }

    data class FeedbackState(val isLoading: Boolean = false)
    sealed class FeedbackEvent {
        data object FeedBackSuccess : FeedbackEvent()
    }
}
