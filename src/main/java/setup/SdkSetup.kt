/*
 * Blocks the calling thread until the stored "is_show_privacy" flag is read, then passes true to
 * JCollectionAuth.setAuth only if the flag is exactly true; a missing or null value counts as no
 * consent.
 */
package setup

import android.app.Application
import app.core.PreferenceStore
import cn.jiguang.api.utils.JCollectionAuth
import kotlinx.coroutines.runBlocking

/**
 * SDK setup in App.onCreate, before any consent dialog: push collection is authorised only when
 * consent is already stored. On a first start SplashActivity authorises it once the user accepts.
 */
object SdkSetup {
    @JvmStatic
    fun init(app: Application) {
        val consented = runBlocking { PreferenceStore.read("is_show_privacy") } == true
        JCollectionAuth.setAuth(app, consented)
    }
}
