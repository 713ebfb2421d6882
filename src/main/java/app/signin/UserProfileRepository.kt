/*
 * Keeps the signed-in user's profile (email, type, email-notification flag) in preferences and
 * implements the ProfileInteractor operations on top of it. saveProfile and getProfile map a
 * UserProfile to and from three preference keys; requestProfile refreshes them from the server,
 * clearSession wipes profile, credentials and subscription state, and setEmailNotifications
 * updates the flag locally and on the server.
 */
package app.signin

import app.analytics.ObjectHolder
import app.api.auth.UserApi
import prefs.PreferenceCache
import app.subscription.SubscriptionManager
import analytics.destinations.DestinationNames
import com.seltatia.api.auth.EmailAllowanceRequest
import com.seltatia.api.auth.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Minimal profile system for storing if the user is logged in/out + associated email.
 */
class UserProfileRepository(
    override val preferences: PreferenceCache,
    override val authGateway: AuthGateway,
    override val profileApi: UserApi,
    override val subscriptionService: SubscriptionManager
) : ProfileInteractor {

    override fun getProfile(): UserProfile? {
        val email = preferences.getString(
            "PREFS_PROFILE_EMAIL",
            null
        )
        val type = preferences.getString(
            "PREFS_PROFILE_TYPE",
            null
        )
        val emailNotificationPref = preferences.getBoolean(
            "PREFS_PROFILE_EMAIL_NOTIFICATIONS",
            false
        )
        // Both email and type must be non-empty, else no profile is returned, and the notification
        // flag alone never makes a profile. Example: email set but type null gives null.
        return if (!email.isNullOrEmpty() && !type.isNullOrEmpty()) {
            UserProfile(email, type, emailNotificationPref)
        } else {
            null
        }
    }

    /**
     * A failed request leaves the stored profile untouched; a null profile from the server clears
     * it.
     */
    override suspend fun requestProfile(): UserProfile? {
        try {
            saveProfile(profileApi.getUserProfile().user)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return getProfile()
    }

    override suspend fun clearSession() {
        // The local profile is cleared first, so it is gone even if the logout call fails; that
        // failure is only logged and the local wipe continues.
        saveProfile(null)
        try {
            withContext(Dispatchers.IO) {
                profileApi.logout()
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        // Credentials are reset to empty strings rather than null.
        authGateway.setAuthToken("")
        authGateway.setUserId("")
        authGateway.setAuthType("")
        val subscriptionState = subscriptionService.subscriptionCache
        subscriptionState.setSubscription(null)
        subscriptionState.setSubscribed(false)
    }

    override suspend fun setEmailNotifications(status: Boolean) {
        ObjectHolder(
            "get_emails_status",
            mapOf("status" to status.toString()),
            DestinationNames.firebaseAmplitudeList
        ).sendAnalyticsEvent()
        // The local flag is written before the request and is not rolled back if the request
        // fails; the error is only logged.
        preferences.putBoolean("PREFS_PROFILE_EMAIL_NOTIFICATIONS", status)
        withContext(Dispatchers.IO) {
            try {
                profileApi.sendEmailAllowance(EmailAllowanceRequest("prisma", status))
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    override fun saveProfile(profile: UserProfile?) {
        if (profile != null) {
            preferences.putString("PREFS_PROFILE_EMAIL", profile.email)
            preferences.putString("PREFS_PROFILE_TYPE", profile.type)
            // A null emailNotifications is stored as false.
            preferences.putBoolean("PREFS_PROFILE_EMAIL_NOTIFICATIONS", profile.emailNotifications == true)
        } else {
            preferences.putString("PREFS_PROFILE_EMAIL", null)
            preferences.putString("PREFS_PROFILE_TYPE", null)
            preferences.putBoolean("PREFS_PROFILE_EMAIL_NOTIFICATIONS", false)
        }
    }
}
