package app.policy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltatia.R
import com.seltatia.widgets.browser.BrowserLauncher

/**
 * A link in the policy sheet drawn in [color]: kind 0 expands the sheet to show the whole text,
 * any other kind opens the privacy policy.
 */
class ActionModeCallbackWrapper(private val color: Int, private val kind: Int, private val dialog: PolicyDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (kind == 0) {
            dialog.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            BrowserLauncher.openUrl(dialog.requireActivity(), dialog.getString(R.string.privacy_policy_url), false)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
