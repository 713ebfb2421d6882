/*
 * A no-argument callback whose kind picks one settings effect: 0 turns online processing off, 1
 * turns it on and checks its switch, 2 sends a consent update, and any other kind rebinds the
 * subscription section.
 */
package app.settings2

import com.seltatia.settings.ui.SettingsActivity
import kotlin.jvm.internal.Lambda
import app.starter.callbacks.ConsentManager
import com.seltatia.rx.EmptyObserver

class SettingsActionHandler(
    private val activity: SettingsActivity,
    private val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> activity.configService.setOnlineProcessing(false)
            1 -> {
                activity.configService.setOnlineProcessing(true)
                activity.binding.vOnlineProcessingSwitch.setChecked(true)
            }
            2 -> (activity.saveUploadPhotoGateway as ConsentManager).updateConsent(true).subscribe(EmptyObserver<Any?>())
            else -> SettingsActivity.bindSubscriptionSection(activity)
        }
    }
}
