/*
 * A stateless singleton: track writes a log line through the app logger, and loadInstallParams
 * reads the install record the attribution SDK holds.
 */
package app.account

import app.core.LoggerKt
import com.fm.openinstall.OpenInstall

/**
 * Event tracking and install attribution, through the install-attribution SDK (OpenInstall).
 * Only called after consent: on login, register and pay, and in the first install check.
 */
object AnalyticsTracker {

    /** Records an event with one parameter, such as "userId" to the id on login. */
    fun track(event: String, pair: Pair<String, Any?>) {
        // The event and its pair go into an info line, e.g. track login: userId=42.
        LoggerKt.loggerOf(this).logInfo("track $event: ${pair.first}=${pair.second}")
    }

    /** The channel and bind data of the link this app was installed through; null without one. */
    fun loadInstallParams(): Map<String, Any?> {
        // Both keys are always present; with no install record each maps to null.
        val install = OpenInstall.install
        return mapOf("channel" to install?.channel, "bindData" to install?.data)
    }
}
