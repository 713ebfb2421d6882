package app.settings2

import com.seltatia.settings.ui.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun SettingsActivity.loadProfileData() {
    // async followed at once by await runs loadSkuDetails in sequence. The offer is then shown on
    // Main.
    val skuDetails = async { loadSkuDetails() }.await();
    withContext(Dispatchers.Main) { showTrialOffer(skuDetails) }
}
