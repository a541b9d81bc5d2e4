/*
 * Runs coroutines on the thread that owns the given Handler. Dispatched blocks, delayed resumes
 * and timeouts are all posted to its queue.
 */
package app.util

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Main dispatcher on a Handler: blocks run and delays resume through [handler].
 */
@OptIn(InternalCoroutinesApi::class)
class MainHandlerImpl(val handler: Handler) : HandlerDispatcher() {
    /**
     * Returning this makes the immediate dispatcher behave like the normal one, so its work is
     * still posted.
     */
    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // The Runnable is kept so that cancellation removes this same instance from the queue, and
        // a cancelled delay never resumes.
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    // The Java base class does not bridge Delay's default, so timeouts are posted here as well.
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis)
        // The handle removes the pending block when the timeout is no longer needed.
        return DisposableHandle { handler.removeCallbacks(block) }
    }
}
