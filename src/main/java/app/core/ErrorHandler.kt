/*
 * Routes any failure to a reaction the user can see. handle sorts the Throwable by type, and each
 * branch ends in one of three results: a toast posted through the main-thread scope, a teardown of
 * the user data, or nothing when a server error carries no data. Cancellation is the only case
 * thrown back to the caller.
 */
package app.core

import app.core.LoggerKt.loggerOf
import app.error.LoginExpiredException
import app.error.ServerException
import app.info.UserHelperKt.getUserData
import app.network.NetworkException
import app.ui.launchInCoroutineScope
import app.ui.showToast
import com.example.shortplay.App
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Show corresponding toast to the user for a specific exception
 */
object ErrorHandler {
    /**
     * Every coroutine this object starts runs on the main dispatcher, where the toasts are shown.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val logger = loggerOf(this)

    fun handle(error: Throwable) {
        error.printStackTrace()

        // Rethrown so that a cancelled coroutine keeps propagating instead of being treated as a
        // failure. The stack trace above is still printed first.
        if (error is CancellationException) throw error

        when (error) {
            is LoginExpiredException -> onLoginExpired()
            is NetworkException,
            is ConnectException -> showMessage("网络异常，请稍后再试")

            is ServerException -> {
                // A ServerException whose data is null shows no toast at all.
                val message = error.data
                if (message != null)
                    showMessage(message)
            }

            else -> handleUnknown(error)
        }
    }

    /**
     * handle's else branch calls this. It logs the class name and message, then shows a toast only
     * when the message is non-null.
     */
    fun handleUnknown(e: Throwable) {
        logger.logWarning("Handle other [${e::class.simpleName}]: ${e.message}")

        scope.launchInCoroutineScope {
            val message = e.message
            if (message != null)
                App.instance.showToast(message)
        }
    }

    /**
     * Triggered by LoginExpiredException
     */
    fun onLoginExpired() {
        scope.launch {
            getUserData().destroy()
        }
    }

    fun showMessage(message: String) {
        scope.launchInCoroutineScope {
            App.instance.showToast(message)
        }
    }
}
