package app.signin

import com.seltatia.api.auth.UserProfile
import timber.log.Timber

/**
 * Orchestrates fetching and caching the user profile from the server.
 */
class UserProfileLoader(
    private val repository2: UserProfileRepository
) {

    /**
     * A failed fetch is only logged; the cached profile, which may be stale or null, is still
     * returned.
     */
    suspend fun load(): UserProfile? {
        try {
            val profile = repository2.profileApi.getUserProfile()
            repository2.saveProfile(profile.user)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return repository2.getProfile()
    }

}
