/*
 * Adds edit, which copies the current preferences into a mutable copy, applies the caller's
 * changes and writes the result back in one updateData call.
 */
package app.datastore.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * トランザクションでDataStoreへの保存を実行する
 */
suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences {
    return updateData { prefs -> prefs.toMutablePreferences().apply { transform(this) } }
}
