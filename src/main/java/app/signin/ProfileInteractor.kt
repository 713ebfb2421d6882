package app.signin

import app.api.auth.UserApi
import app.subscription.SubscriptionManager
import com.seltatia.api.auth.UserProfile
import prefs.PreferenceCache

/**
 * The signed-in user's profile: read and saved locally, email notifications and sign-out also on
 * the server.
 */
interface ProfileInteractor {
    val preferences: PreferenceCache
    val authGateway: AuthGateway
    val profileApi: UserApi
    val subscriptionService: SubscriptionManager

    fun getProfile(): UserProfile?

    fun saveProfile(profile: UserProfile?)

    /** Fetches the profile from the server into the local store and returns the stored one. */
    suspend fun requestProfile(): UserProfile?

    suspend fun clearSession()

    suspend fun setEmailNotifications(status: Boolean)
}
