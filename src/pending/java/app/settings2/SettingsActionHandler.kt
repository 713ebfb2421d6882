package app.settings2

import com.seltatia.settings.ui.SettingsActivity
import kotlin.jvm.internal.Lambda
import observers.EmptyObserver

class SettingsActionHandler(
    private val activity: SettingsActivity,
    private val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // 0 and 1 switch config off and on, and only 1 also checks the switch. 2 grants upload
        // consent, and any other value rebinds the subscription section.
        when (kind) {
            0 -> activity.getConfigService().setEnabled(false)
            1 -> {
                activity.getConfigService().setEnabled(true)
                activity.binding.vConfigSwitch.setChecked(true)
            }
            // The subscription starts the update, and its result is not handled here.
            2 -> activity.saveUploadPhotoGateway.updateConsent(true).subscribe(EmptyObserver())
            else -> SettingsActivity.bindSubscriptionSection(activity)
        }
    }
}
