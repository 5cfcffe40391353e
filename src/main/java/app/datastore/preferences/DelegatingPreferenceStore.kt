/*
 * Wraps another Preferences DataStore: reads pass straight through, and every update freezes the
 * Preferences the transform returns before the delegate stores them. The suppression lets this
 * code call freeze, which is not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * 更新後のPreferencesを凍結するDataStoreのラッパー
 */
class DelegatingPreferenceStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> {

    override val data: Flow<Preferences>
        get() = delegate.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        // The cast needs the transform to return MutablePreferences, as edit's
        // toMutablePreferences copy does; any other Preferences type throws ClassCastException.
        return delegate.updateData { pref ->
            transform(pref).also {
                (it as MutablePreferences).freeze()
            }
        }
    }
}
