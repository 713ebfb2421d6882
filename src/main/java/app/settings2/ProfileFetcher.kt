/*
 * Binds the repository's cached profile at once, then requests a fresh one on the IO dispatcher
 * and binds it, or hides the profile view when that request returns null.
 */
package app.settings2

import app.media.AppUtils
import com.seltatia.settings.ui.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun SettingsActivity.fetchProfile() {
    try {
        // Show the cached profile first, then refresh it in the background
        val cachedProfile = profileRepository.getProfile();
        if (cachedProfile != null) {
            SettingsActivity.bindProfile(this, cachedProfile)
        }
        val interactor = profileRepository;
        val profile = withContext(Dispatchers.IO) { interactor.requestProfile() };
        if (profile != null) {
            SettingsActivity.bindProfile(this, profile)
        } else {
            AppUtils.setGone(binding.vProfile)
        }
    } catch (t: Throwable) {
        // Failures are only logged, so the view keeps whatever was bound last.
        Timber.e(t)
    }
}
