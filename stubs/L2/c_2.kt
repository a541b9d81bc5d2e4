package L2

import android.content.Context
import android.content.Intent
import N2.a_2

/**
 * Stand-in for the install-attribution SDK's entry point, under the obfuscated name the app uses
 * (the SDK is not served; attribution is not rebuilt here). [f] initialises it; until then it
 * reads nothing. [e] hands a wake-up link's data (the intent's Uri: its `channel` parameter and
 * its whole query) to the adapter.
 */
object c_2 {
    var initialised = false

    /**
     * The install's attribution (channel and data). There is no attribution server here to match
     * this install to a link, so it stays null unless set.
     */
    var install: a_2? = null

    fun f(context: Context) {
        initialised = true
    }

    fun e(intent: Intent, adapter: M2.c_2) {
        val uri = intent.data
        if (!initialised || uri == null) return
        adapter.b(a_2(uri.getQueryParameter("channel") ?: "", uri.query ?: ""))
    }
}
