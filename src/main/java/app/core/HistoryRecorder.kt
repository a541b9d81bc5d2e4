/*
 * Records playback history without blocking. record returns at once, the repository write runs on
 * a background IO scope, and a failure is only logged.
 */
package app.core

import app.core.LoggerKt.loggerOf
import app.account.InteractionRepository
import app.ui.launchInCoroutineScopeWithHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object HistoryRecorder {
    /**
     * SupervisorJob stops one failed write from cancelling the scope for later records.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun record(videoId: Int, playedAt: Int) {
        scope.launchInCoroutineScopeWithHandler(
            block = { InteractionRepository.addHistory(videoId, playedAt) },
            onError = { loggerOf(this).logWarning("Add history error") }
        )
    }
}
