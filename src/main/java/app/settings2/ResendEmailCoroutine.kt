/*
 * When offline, shows a notification view and stops. Otherwise it clears the stored last email
 * request time and the profile session, then refreshes auth state and reloads the profile, in that
 * order.
 */
package app.settings2

import app.signin.AuthSessionStore
import com.seltatia.widgets.notification.NotificationView as DialogHelper
import app.signin.UserProfileRepository
import com.seltatia.widgets.notification.NotificationView.ViewConfig
import com.seltatia.settings.ui.SettingsActivity

internal suspend fun resendEmailCoroutine(activity: SettingsActivity) {
    if (!activity.connectivityDetector.isConnected()) {
        DialogHelper.show(activity, ViewConfig(2131231072, 2131886580, 2131886568))
    } else {
        // Reset the stored last email request time
        (activity.authGateway as AuthSessionStore).preferences.putLong(0L, "PREFS_AUTH_LAST_EMAIL_REQUEST_TIME")

        // Throws ClassCastException if the repository is of another type.
        val repository = activity.profileRepository as UserProfileRepository

        repository.clearSession()

        activity.refreshAuthState()

        activity.loadProfile()
    }
}
