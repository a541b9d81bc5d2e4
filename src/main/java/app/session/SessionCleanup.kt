/*
 * Logs out locally by clearing the stored user through ServiceLocator.
 */
package app.session

import app.di.ServiceLocator

/**
 * The local end of a session: the stored user is removed, so the user flow emits null.
 */
object SessionCleanup {
    suspend fun clear() = ServiceLocator.get().clearSession()
}
