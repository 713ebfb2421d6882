/*
 * Applies transform, casts its result to MutablePreferenceStore and sets frozen to true before
 * returning it; any other result type throws ClassCastException.
 */
package app.flow3

suspend fun FlowCollectorContinuation(
    preferences: PreferenceStore,
    transform: suspend (PreferenceStore) -> PreferenceStore
): PreferenceStore {
    val updated = transform(preferences) as MutablePreferenceStore
    updated.frozen.set(true)
    return updated
}
