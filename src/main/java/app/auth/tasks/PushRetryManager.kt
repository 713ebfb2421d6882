/*
 * Reports received push IDs to PushApi and keeps every ID whose report fails in a string set
 * stored in shared preferences under PREF_NOT_CONFIRMED_PUSHES. retryPush sends one ID and adds it
 * to that set on any failure. retryPendingPushes sends the whole set in one request and removes
 * the sent IDs once the call returns. Both methods log errors instead of rethrowing them. The
 * public constructor fields are also read by PushTokenSyncCoroutine.
 */
package app.auth.tasks

import com.seltatia.api.push.PushApi
import com.seltatia.api.push.SendPushIdRequest
import device.DeviceInformationProvider
import timber.log.Timber
import prefs.PreferenceCache

class PushRetryManager(val api: PushApi, val preferences: PreferenceCache, val userSession: DeviceInformationProvider) : PushConfirmer {
    override suspend fun retryPush(pushId: String) {
        try {
            api.sendReceivedId(SendPushIdRequest(listOf(Integer.parseInt(pushId))))
        } catch (e: Throwable) {
            // Reads the current queue and falls back to an empty set if null comes back, so the
            // failed ID is still stored.
            var stringSet: Set<String>? = preferences.sharedPreferences().getStringSet("PREF_NOT_CONFIRMED_PUSHES", emptySet())
            if (stringSet == null) {
                stringSet = emptySet()
            }
            // Copies the set into a new HashSet so the set returned by SharedPreferences is not
            // edited in place. Duplicates collapse: a queue of {"5"} plus a failed "5" stays
            // {"5"}, while a failed "7" gives {"5","7"}.
            val files = HashSet(stringSet)
            files.add(pushId)
            preferences.sharedPreferences().edit().putStringSet("PREF_NOT_CONFIRMED_PUSHES", files).apply()
            Timber.e(e)
        }
    }

    override suspend fun retryPendingPushes() {
        var stringSet: Set<String>? = preferences.sharedPreferences().getStringSet("PREF_NOT_CONFIRMED_PUSHES", emptySet())
        if (stringSet == null) {
            stringSet = emptySet()
        }
        // With an empty queue no request is sent.
        if (stringSet.isEmpty()) {
            return
        }
        try {
            val pushes: Set<String> = stringSet
            val message = SendPushIdRequest( ArrayList<Int>(
                pushes.size
            ).also { collection ->
                val iter = pushes.iterator()
                while (iter.hasNext()) {
                    val pushIdStr = iter.next()
                    collection.add(Integer.parseInt(pushIdStr))
                } } )
            api.sendReceivedId(message)
            // The sent IDs are removed only after the request succeeds. Any failure leaves the queue intact
            // for the next retry.
            val file = HashSet(preferences.sharedPreferences().getStringSet("PREF_NOT_CONFIRMED_PUSHES", emptySet()) ?: emptySet())
            file.removeAll(pushes)
            preferences.sharedPreferences().edit().putStringSet("PREF_NOT_CONFIRMED_PUSHES", file).apply()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
