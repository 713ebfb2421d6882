package app.signin

import com.seltatia.api.auth.UserProfile

/**
 * The signed-in user's profile: read and saved locally, email notifications and sign-out also on
 * the server.
 */
interface ProfileInteractor {
    fun getProfile(): UserProfile?

    fun saveProfile(profile: UserProfile?)

    suspend fun clearSession()

    suspend fun setEmailNotifications(status: Boolean)
}
