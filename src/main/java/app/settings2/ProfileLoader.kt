/*
 * Loads subscription product details, then passes them to TrialOfferCoroutine, which runs through
 * CoroutineLauncher on the main dispatcher.
 */
package app.settings2

import com.seltatia.settings.ui.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import launcher.CoroutineLauncher

internal suspend fun SettingsActivity.loadProfileData() {
    val skuDetails = async { loadSkuDetails() }.await();
    CoroutineLauncher.withDispatcher<Unit>(Dispatchers.Main, TrialOfferCoroutine(this, skuDetails, null))
}
