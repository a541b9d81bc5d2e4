/*
 * Creates a Handler for a looper, optionally asynchronous so its messages are not held by sync
 * barriers. It uses createAsync on API 28 and above, the hidden three-argument constructor below
 * that, and a plain Handler when that constructor is absent. mainDispatcher wraps an async
 * main-looper handler and is null if creation throws.
 */
package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null


    fun createHandler(
        looper: Looper,
        async: Boolean,
    ): Handler {
        if (!async) {
            return Handler(looper)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Below API 28 the async constructor is hidden; fall back to a plain Handler when it is missing
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java,
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }

        // Arguments are the looper, no callback, and true for async.
        return constructor.newInstance(looper, null, true)
    }

    val mainDispatcher = kotlin.runCatching {
        MainHandlerImpl(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()
}
