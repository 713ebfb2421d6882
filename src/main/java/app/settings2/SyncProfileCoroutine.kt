/*
 * Casts the activity's profile repository to UserProfileRepository and stores the email
 * notification choice on it.
 */
package app.settings2

import app.signin.UserProfileRepository
import com.seltatia.settings.ui.SettingsActivity

internal suspend fun syncProfileCoroutine(activity: SettingsActivity, emailNotifications: Boolean) {
    (activity.profileRepository as UserProfileRepository).setEmailNotifications(emailNotifications)
}
