package app.policy

import android.view.View

/**
 * Clicks in the policy sheet: 0 toggles the "allow" option, 1 sends the choice to the server and
 * reports it through the dialog's callback, 2 closes the sheet without a choice.
 */
class PolicyClickListener(private val dialog: PolicyDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> view.isSelected = !view.isSelected
            1 -> {
                val allowed = dialog.binding.allowOption.isSelected
                // The request runs once subscribed; its outcome is stored by the consent handlers.
                (if (allowed) dialog.settings.sendConsent() else dialog.settings.updateConsent(false)).subscribe({ }, { })
                dialog.callback(allowed)
                dialog.dismiss()
            }
            else -> {
                dialog.onDismiss?.invoke()
                dialog.dismiss()
            }
        }
    }
}
