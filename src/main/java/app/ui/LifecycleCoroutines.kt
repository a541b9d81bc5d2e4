/*
 * Coroutine launch helpers for lifecycle owners, view models and plain scopes, all ending in
 * launchInCoroutineScopeWithHandler. That function runs the block inside try/catch and hands any
 * Throwable to onError if one is given, else to ErrorHandler. The default context is
 * exceptionHandler, which only logs a warning. Because the wrapper catches the block's own
 * failures, the handler sees only those that escape it, such as one thrown from onError or
 * ErrorHandler.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.core.AppLogger
import app.core.ErrorHandler
import app.core.LoggerKt.loggerOf
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val exceptionHandler = CoroutineExceptionHandler { _, th ->
    loggerOf(AppLogger.Companion).warning("exceptionHandler:$th")
}

fun LifecycleOwner.launchRepeatedOnCreated(
    context: CoroutineContext = exceptionHandler,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
) = lifecycleScope.launchInCoroutineScope(context, start) {
    // repeatOnLifecycle suspends until the owner is destroyed, running block while the lifecycle
    // is at least CREATED and cancelling it below that.
    this@launchRepeatedOnCreated.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        block()
    }
}

/**
 * Launches [block] in the lifecycle scope of [scope], this owner unless another is given.
 */
fun LifecycleOwner.launchInScope(scope: LifecycleOwner = this, block: suspend CoroutineScope.() -> Unit) =
    scope.lifecycleScope.launchInCoroutineScope(block = block)

fun ViewModel.launchInScope(
    scope: ViewModel = this,
    context: CoroutineContext = exceptionHandler,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = scope.launchInScopeWithHandler(context = context, start = start, block = block)

/**
 * The launch uses the viewModelScope of scope, so the job is cancelled when that ViewModel is
 * cleared, not necessarily this one.
 */
fun ViewModel.launchInScopeWithHandler(
    scope: ViewModel = this,
    context: CoroutineContext = exceptionHandler,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
    onError: (suspend CoroutineScope.(Throwable) -> Unit)? = null
) =
    scope.viewModelScope.launchInCoroutineScopeWithHandler(context, start, block, onError)

fun CoroutineScope.launchInCoroutineScope(
    context: CoroutineContext = exceptionHandler,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = launchInCoroutineScopeWithHandler(context, start, block, null)

fun CoroutineScope.launchInCoroutineScopeWithHandler(
    context: CoroutineContext = exceptionHandler,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
    onError: (suspend CoroutineScope.(Throwable) -> Unit)? = null
): Job {
    // Passing a context replaces exceptionHandler rather than adding to it, so a custom context
    // needs its own handler to keep that logging.
    return launch(context, start) {
        try {
            block()
        } catch (th: Throwable) {
            // Invoking onError yields Unit, not null, so ErrorHandler runs only when onError is
            // null; a CancellationException raised inside block is caught here as well.
            onError?.invoke(this, th) ?: ErrorHandler.handle(th)
        }
    }
}
