/*
 * Keeps the user's profile in a preference cache and syncs it with the profile API. loadProfile
 * writes the server profile through saveProfile, then returns what getCachedProfile reads back, so
 * callers always get the cached view. Network calls run on the IO dispatcher, and their failures
 * are logged, not thrown. logout and sendEmailAllowance change local state before calling the
 * server.
 */
package com.seltatia.auth

import com.seltatia.analytics.profile.EmailAllowanceTracker
import com.seltatia.DDIIO.DDIIO.EmailAllowanceRequest
import com.seltatia.DDIIO.DDIIO.ProfileApi
import com.seltatia.DDIIO.DDIIO.UserProfile
import prefs.PreferenceCache
import com.seltatia.subscription.factory.SubscriptionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProfileInteractorImpl(private val preferenceCache: PreferenceCache, private val authGateway: AuthGateway, private val profileApi: ProfileApi, private val subscriptionService: SubscriptionService) : ProfileInteractor {

    override fun getCachedProfile(): UserProfile? {
        val email = preferenceCache.getString("PREFS_PROFILE_EMAIL", null)
        val type = preferenceCache.getString("PREFS_PROFILE_TYPE", null)
        val emailNotifications = preferenceCache.getBoolean("PREFS_PROFILE_EMAIL_NOTIFICATIONS", false)
        // A profile is returned only when both email and type are non-empty; a missing
        // notifications flag reads as false.
        return if (!email.isNullOrEmpty() && !type.isNullOrEmpty()) UserProfile(email, type, emailNotifications) else null
    }

    override suspend fun logout() {
        // The cache is cleared before the network call, so a failed server logout still leaves the
        // user logged out locally, and the gateway and subscription resets still run.
        saveProfile(null)
        try {
            withContext(Dispatchers.IO) {
                profileApi.logout()
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }
        authGateway.clear()
        subscriptionService.reset()
    }

    suspend override fun sendEmailAllowance(activityRequested: Boolean) {
        EmailAllowanceTracker.onEmailAllowanceChanged(activityRequested)
        // The local flag is stored before the request and is not rolled back if the request fails.
        preferenceCache.put("PREFS_PROFILE_EMAIL_NOTIFICATIONS", activityRequested)
        withContext(Dispatchers.IO) {
            try {
                profileApi.sendEmailAllowance(EmailAllowanceRequest("prisma", activityRequested))
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    fun saveProfile(profile: UserProfile?) {
        if (profile != null) {
            preferenceCache.put("PREFS_PROFILE_EMAIL", profile.email)
            preferenceCache.put("PREFS_PROFILE_TYPE", profile.type)
            // Any value other than true, including null, is stored as false.
            preferenceCache.put("PREFS_PROFILE_EMAIL_NOTIFICATIONS", profile.emailNotifications == true)
        } else {
            preferenceCache.put("PREFS_PROFILE_EMAIL", (null as String?))
            preferenceCache.put("PREFS_PROFILE_TYPE", (null as String?))
            preferenceCache.put("PREFS_PROFILE_EMAIL_NOTIFICATIONS", false)
        }
    }

    override suspend fun loadProfile(): UserProfile? {
        return withContext(Dispatchers.IO) {
            try {
                // A null server profile clears the cache; on failure the earlier cached profile is
                // kept and returned.
                saveProfile(profileApi.getProfile().profile)
            } catch (t: Throwable) {
                Timber.e(t)
            }
            getCachedProfile()
        }
    }

    companion object
}
