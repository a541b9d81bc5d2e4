/*
 * Wraps one Preferences DataStore as a simple key/value store. init must run first to fill the
 * lateinit field. write then chooses a typed key from the value's runtime class. read looks the
 * name up as a boolean key only and returns the current snapshot, or null when that key is absent.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object PreferenceStore {
    /**
     * Calling write or read before init throws UninitializedPropertyAccessException.
     */
    lateinit var dataStore: DataStore<Preferences>

    fun init(context: Context) {
        dataStore = AppDataStores.getDataStore(context) as DataStore<Preferences>
    }

    suspend fun write(key: String, value: Any?) {
        // Only the six listed types are stored. Null, Short or a list falls to the else branch and
        // throws, so a key cannot be cleared here. Example: write("n", 3) stores under
        // intPreferencesKey("n").
        when (value) {
            is String -> dataStore.edit {
                it[stringPreferencesKey(key)] = value
            }

            is Boolean -> dataStore.edit {
                it[booleanPreferencesKey(key)] = value
            }

            is Int -> dataStore.edit { it[intPreferencesKey(key)] = value }
            is Float -> dataStore.edit { it[floatPreferencesKey(key)] = value }
            is Long -> dataStore.edit { it[longPreferencesKey(key)] = value }
            is Double -> dataStore.edit { it[doublePreferencesKey(key)] = value }
            else -> throw RuntimeException("Unsupported data type")
        }
    }

    // Reads the value stored under a boolean key
    suspend fun read(key: String): Any? =
        dataStore.data.map { it[booleanPreferencesKey(key)] }.first()

}
