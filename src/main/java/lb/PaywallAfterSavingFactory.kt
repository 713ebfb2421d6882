package lb

import androidx.fragment.app.FragmentManager
import app.paywall.PaywallAfterSavingFragment

/**
 * Shows the paywall offered after a photo is saved.
 */
class PaywallAfterSavingFactory {

    fun show(fragmentManager: FragmentManager) {
        PaywallAfterSavingFragment().show(fragmentManager, "PaywallAfterSavingFragment")
    }
}
