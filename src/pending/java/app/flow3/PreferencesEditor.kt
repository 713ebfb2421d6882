/*
 * Copies the store's map into a new LinkedHashMap, keeping key order. It then wraps the copy in a
 * MutablePreferenceStore, runs transform on it and returns it. The source store's map is not
 * edited through the copy.
 */
package app.flow3

import java.util.Collections

suspend fun PreferencesEditor(
    preferences: PreferenceStore,
    transform: suspend (MutablePreferenceStore) -> Unit
): MutablePreferenceStore {
    val map = Collections.unmodifiableMap((preferences as MutablePreferenceStore).preferencesMap)
    val copy = LinkedHashMap(map)
    val editable = MutablePreferenceStore(copy, false)
    transform(editable)
    return editable
}
