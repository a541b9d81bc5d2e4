/*
 * Gives callers one entry point to the account source and to UserStore. UserStore keeps the
 * signed-in user as one Gson-encoded string under the key "user" in the shared preferences
 * DataStore. userFlow decodes that string again on every change, and saveUser, clearSession and
 * updateUser each run one edit transaction on that key.
 */
package app.di

import app.account.AccountRemoteSource
import app.core.PreferenceStore
import com.example.shortplay.model.local.model.User
import com.google.gson.Gson
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object ServiceLocator {
    val accountApi = AccountRemoteSource

    /**
     * Returns the UserStore object itself, so every call yields the same instance.
     */
    fun get() = UserStore
}

/**
 * The logged-in user, kept as JSON in the app's preferences DataStore so that it survives a restart.
 */
object UserStore {
    private val key = stringPreferencesKey("user")
    private val gson = Gson()

    /**
     * The stored user at once, then after every change; null when none is stored.
     */
    fun userFlow(): Flow<User?> =
        PreferenceStore.dataStore.data.map { prefs -> prefs[key]?.let { gson.fromJson(it, User::class.java) } }

    /**
     * A null user leaves the stored one as it is.
     */
    suspend fun saveUser(user: User?) {
        if (user != null) PreferenceStore.dataStore.edit { it[key] = gson.toJson(user) }
    }

    suspend fun clearSession() {
        PreferenceStore.dataStore.edit { it.remove(key) }
    }

    /**
     * A null value keeps the stored one.
     */
    suspend fun updateUser(avatar: String?, nickName: String?) {
        PreferenceStore.dataStore.edit { prefs ->
            val user = prefs[key]?.let { gson.fromJson(it, User::class.java) } ?: return@edit
            // Only these two fields change. With avatar "a.png" and nickName null, the avatar is
            // replaced and the stored nickName is kept.
            prefs[key] = gson.toJson(user.copy(avatar = avatar ?: user.avatar, nickName = nickName ?: user.nickName))
        }
    }
}
